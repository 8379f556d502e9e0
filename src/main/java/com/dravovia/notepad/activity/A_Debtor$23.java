package com.dravovia.notepad.activity;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_DebtorInfo;

import java.util.List;

/**
 * The anonymous TypeToken subclass keeps the full generic type E_BaseResult2<List<E_DebtorInfo>>
 * for Gson, because erasure would otherwise lose it.
 */
public class A_Debtor$23 extends TypeToken<E_BaseResult2<List<E_DebtorInfo>>> {
    public A_Debtor$23(A_Debtor debtor) {
        this.debtor = debtor;
    }

    public final A_Debtor debtor;
}
