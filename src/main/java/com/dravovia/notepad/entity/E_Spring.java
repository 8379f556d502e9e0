/*
 * Simple id, name and time record.
 */
package com.dravovia.notepad.entity;

public class E_Spring {
    private long id;
    private String name;
    private String time;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    /**
     * setId and setName return this so they can be chained; setTime returns void, so it must end a
     * chain or stand alone.
     */
    public E_Spring setId(long id) {
        this.id = id;
        return this;
    }

    public E_Spring setName(String name) {
        this.name = name;
        return this;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
