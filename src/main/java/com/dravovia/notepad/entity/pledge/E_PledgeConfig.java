/*
 * Stores a pledge name and price pair, built either empty or from both values, and counts as empty
 * when the name is.
 */
package com.dravovia.notepad.entity.pledge;

import com.dravovia.notepad.utils.PublicTools;

public class E_PledgeConfig {
    private String name;
    private double price;


    public E_PledgeConfig(){

    }

    public E_PledgeConfig(String name, double price){
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public boolean isEmpty(){
        // Emptiness depends only on the name, as judged by PublicTools.isNull. A config with a
        // price of 5.0 but no name still counts as empty.
        if(PublicTools.isNull(name))
            return true;
        return false;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets both fields in one call, matching the two-argument constructor for reuse of an existing
     * object.
     */
    public void setPledge(String name, double price){
        this.name = name;
        this.price = price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
