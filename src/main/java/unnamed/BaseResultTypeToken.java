/*
 * Gson TypeToken capturing the raw E_BaseResult2 type, used to parse the error-report response.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.entity.E_BaseResult2;

public class BaseResultTypeToken extends TypeToken<E_BaseResult2> {

    public BaseResultTypeToken(DeleteDebtResultListener resultListener) {
    }
}
