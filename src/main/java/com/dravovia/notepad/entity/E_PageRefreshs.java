/*
 * Maps each page id to its E_PageRefresh flags and creates entries on demand. The map itself is
 * built lazily on first use, so every method reaches it through getPageRefreshs rather than the
 * field.
 */
package com.dravovia.notepad.entity;

import java.util.HashMap;

public class E_PageRefreshs  {
    private HashMap<Long,E_PageRefresh> PageRefreshs;

    private HashMap<Long,E_PageRefresh> getPageRefreshs() {
        if (PageRefreshs == null){
            PageRefreshs = new HashMap<>();
        }
        return PageRefreshs;
    }

    public void addPage(long page_id){
        if (!getPageRefreshs().containsKey( page_id ))
            getPageRefreshs().put( page_id,new E_PageRefresh() );
    }
    /**
     * Unlike addPage, this returns the entry, creating a fresh all-false one for an unseen id.
     * Asking for a page therefore also registers it.
     */
    public E_PageRefresh getPage(long page_id) {
        if (!getPageRefreshs().containsKey( page_id ))
            getPageRefreshs().put( page_id,new E_PageRefresh() );
        return getPageRefreshs().get( page_id );
    }

    /**
     * Sets isWriteRefresh to false on every stored entry and leaves the other two flags as they
     * are. Ids that were never added get no entry.
     */
    public void setAllRefresh() {
        for (Long key : getPageRefreshs().keySet()){
            getPageRefreshs().get( key ).setWriteRefresh( false );
        }
    }
}
