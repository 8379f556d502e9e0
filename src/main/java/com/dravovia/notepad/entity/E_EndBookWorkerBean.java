/*
 * Groups a book's name, its id and an end number string in public fields, so they can be read or
 * set directly or all at once through the constructor.
 */
package com.dravovia.notepad.entity;

public class E_EndBookWorkerBean {

    public String bookName;
    public long bookId;
    public String endNumber;

    public E_EndBookWorkerBean() {
    }

    public E_EndBookWorkerBean(String bookName, long bookId, String endNumber) {
        this.bookName = bookName;
        this.bookId = bookId;
        this.endNumber = endNumber;
    }
}
