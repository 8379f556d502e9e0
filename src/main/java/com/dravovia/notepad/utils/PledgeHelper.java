/*
 * Groups pledge entries by a string key and reduces them to per-key totals. Every add overload
 * funnels into add(String, E_Pledge). getList builds one summary pledge per key, and getString
 * renders a total price plus per-key counts. The map is the only state that lasts between calls.
 */
package com.dravovia.notepad.utils;

import com.dravovia.notepad.entity.pledge.E_Pledge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PledgeHelper {
    private Map<String, List<E_Pledge>> map = new HashMap<String, List<E_Pledge>>();
    /**
     * Reused by every getList call, which clears it first, so a list returned earlier changes when
     * getList runs again.
     */
    private List<E_Pledge> list = new ArrayList<E_Pledge>();

    /**
     * Creates the key's list on first use, so every key present in the map maps to a non-empty
     * list.
     */
    public void add(String key, E_Pledge data) {
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<>());
        }
        map.get(key).add(data);
    }

    public List<E_Pledge> getList() {
        list.clear();

        for (String name : map.keySet()) {
            List<E_Pledge> value = map.get(name);

            double price = 0;
            int number = 0;
            int backNumber = 0;
            for (E_Pledge pledge : value) {
                number += pledge.getNumber();
                backNumber += pledge.getPledgeBackNumber();
                // Number and back number are summed, but price is overwritten, so the last entry's
                // price wins: entries (2, back 1, price 5) and (3, back 0, price 6) give number 5,
                // back 1, price 6.
                price = pledge.getPrice();
            }
            // A key whose numbers sum to zero produces no summary entry.
            if (number != 0) {
                E_Pledge pledge = new E_Pledge();
                pledge.setName(name);
                pledge.setNumber(number);
                pledge.setPrice(price);
                pledge.setPledgeBackNumber(backNumber);
                list.add(pledge);
            }
        }

        return list;
    }

    public Map<String, List<E_Pledge>> getMap() {
        return map;
    }

    public List<E_Pledge> getPleges(String name) {
        return map.get(name);
    }

    public int getSize() {
        return map.size();
    }

    public String getString() {
        int size = map.size();
        if (size == 0) {
            return "";
        }

        String temp = "";
        double tempPriceSum = 0;
        for (String name : map.keySet()) {
            List<E_Pledge> value = map.get(name);
            int tempNum = 0;
            for (E_Pledge pledge : value) {
                // The total sums price times number over all keys: cup 2 at 5 plus box 1 at 3
                // gives 13, with the count text following HashMap iteration order.
                tempPriceSum += pledge.getPrice() * pledge.getNumber();
                tempNum += pledge.getNumber();
            }
            temp += name + tempNum + "个,";
        }
        if (temp.length() == 0) {
            return PublicTools.formatDoubleAsLength(tempPriceSum) + "元";
        } else {
            // The substring drops the trailing comma left by the loop.
            return PublicTools.formatDoubleAsLength(tempPriceSum) + "元(" + temp.substring(0, temp.length() - 1) + ")";
        }
    }

    /**
     * A name rejected by PublicTools.isNull adds nothing; the three-argument form below does the
     * same with back number 0.
     */
    public void add(String name, int number, double price, int backNumber) {
        if (PublicTools.isNull(name)) {
            return;
        }
        E_Pledge pledge = new E_Pledge();
        pledge.setName(name);
        pledge.setNumber(number);
        pledge.setPrice(price);
        pledge.setPledgeBackNumber(backNumber);
        add(name, pledge);
    }

    public void add(String name, int number, double price) {
        if (PublicTools.isNull(name)) {
            return;
        }
        E_Pledge pledge = new E_Pledge();
        pledge.setName(name);
        pledge.setNumber(number);
        pledge.setPrice(price);
        pledge.setPledgeBackNumber(0);
        add(name, pledge);
    }

}
