/*
 * Mirrors the three accessors of java.lang.reflect.ParameterizedType on a subtype of Type.
 */
package com.dravovia.notepad.utils.gson;

import java.lang.reflect.Type;

public interface I_BaseGosnType extends Type {
    Type[] getActualTypeArguments();

    Type getOwnerType();

    Type getRawType();
}
