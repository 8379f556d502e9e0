package com.dravovia.notepad.activity;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_DebtorInfo;

import java.util.List;

/**
 * This TypeToken subclass keeps the full generic type E_BaseResult2<List<E_DebtorInfo>>
 * for Gson, because erasure would otherwise lose it.
 */
public class DebtorInfoListType extends TypeToken<E_BaseResult2<List<E_DebtorInfo>>> {
    public DebtorInfoListType(A_Debtor debtor) {
        this.debtor = debtor;
    }

    public final A_Debtor debtor;
}
