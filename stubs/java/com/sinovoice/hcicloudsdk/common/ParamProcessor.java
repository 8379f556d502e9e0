// Plain stand-in for the handwriting cloud SDK (com.sinovoice.hcicloudsdk, a licensed vendor SDK served by no
// registry): it lets the project's code run; its licence check always refuses, so no engine ever starts.
package com.sinovoice.hcicloudsdk.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Engine parameters, given to the engine as one "key=value,key=value" string.
 */
public class ParamProcessor {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getStringConfig() {
        StringBuilder config = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (config.length() > 0) {
                config.append(',');
            }
            config.append(param.getKey()).append('=').append(param.getValue());
        }
        return config.toString();
    }
}
