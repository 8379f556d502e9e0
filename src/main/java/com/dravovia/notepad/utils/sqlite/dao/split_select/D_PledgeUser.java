/*
 * Builds an alphabetised list of debtors with their net outstanding box count and value. The list
 * also includes a fixed entry with debtorId 0 that stands for a temporary customer. start runs on
 * an io thread: searchPledgeInfo sums tb_pledge per debtor_id, and getBack subtracts the
 * tb_pledge_back sums in the same map. Each tb_debtor row, optionally filtered by a LIKE on name,
 * then reads its net figures from that map. filledData assigns pinyin sort letters, drops
 * zero-money users unless searchAllUser is set, and sorts the list with this class's compare. The
 * result is emitted on the main thread.
 */
package com.dravovia.notepad.utils.sqlite.dao.split_select;

import android.database.Cursor;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.entity.pledge.E_PledgeCount2;
import com.dravovia.notepad.entity.pledge.E_PledgeUser;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.ping_rank.CharacterParser;
import com.dravovia.notepad.utils.ping_rank.PinyinUtils;
import com.dravovia.notepad.utils.sqlite.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class D_PledgeUser implements Comparator<E_PledgeUser> {
    private final String name;
    /**
     * When false, filledData keeps only users whose net money is non-zero. A user whose net count
     * is non-zero but whose money is 0 is dropped.
     */
    private final boolean searchAllUser;
    private final CharacterParser characterParser;

    public D_PledgeUser(String name, boolean searchAllUser) {
        this.name = name;
        this.searchAllUser = searchAllUser;
        characterParser = CharacterParser.getInstance();
    }

    /**
     * Returns new E_PledgeUser copies with sortLetters filled in. The input objects are not
     * modified.
     */
    private List<E_PledgeUser> filledData(List<E_PledgeUser> date) {
        List<E_PledgeUser> rLeft = new ArrayList<>();
        List<E_PledgeUser> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            E_PledgeUser sortModel = new E_PledgeUser();
            sortModel.setName(date.get(i).getName());
            sortModel.setDebtorId(date.get(i).getDebtorId());
            sortModel.setNumber(date.get(i).getNumber());
            sortModel.setMoney(date.get(i).getMoney());
            sortModel.setPhone(date.get(i).getPhone());
            sortModel.setSex(date.get(i).getSex());

            // The sort letter is the first character of the uppercased pinyin initials of the
            // name. Anything outside A–Z becomes '#'.
            String pingyin = PinyinUtils.getFirstLettersUpper(date.get(i).getName()).substring(0, 1).toUpperCase();
            if (pingyin.matches("[A-Z]")) {
                sortModel.setSortLetters(pingyin.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }

        // The debtorId 0 entry goes through the same money filter as every other user.
        for (int i = 0; i < mSortList.size(); i++) {
            if (searchAllUser) {
                //查询所以
                rLeft.add(mSortList.get(i));
            } else {
                //查询有收集金额的（也可以改为查询有数量的）
                if (mSortList.get(i).getMoney() != 0) {
                    rLeft.add(mSortList.get(i));
                }
            }
        }

        //根据a-z进行排序
        Collections.sort(rLeft, this);
        return rLeft;
    }

    //统计还框
    private void getBack(Map<Long, E_PledgeCount2> map) {
        Cursor cursor = null;
        String sql = "select debtor_id,sum(price*number) as money,sum(number) as number from tb_pledge_back  GROUP BY debtor_id ";
        Logs.d("ssss:" + sql);
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                // A debtor with returns but no pledges gets a fresh entry and ends up negative.
                // For example, 3 boxes returned at price 2 give money -6 and number -3.
                if (!map.containsKey(debtor_id)) {
                    map.put(debtor_id, new E_PledgeCount2());
                }
                E_PledgeCount2 count = map.get(debtor_id);
                count.setMoney(count.getMoney() - money);
                count.setNumber(count.getNumber() - number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns gross pledge totals per debtor_id. It must run before getBack, which subtracts from
     * these entries.
     */
    private Map<Long, E_PledgeCount2> searchPledgeInfo() {
        Map<Long, E_PledgeCount2> map = new HashMap<>();
        Cursor cursor = null;
        String sql = "select debtor_id,sum(price*number) as money,sum(number) as number from tb_pledge  GROUP BY debtor_id ";
        Logs.d("ssss:" + sql);
        try {
            cursor = MyApplication.getDb().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long debtor_id = cursor.getLong(cursor.getColumnIndex("debtor_id"));
                double money = cursor.getDouble(cursor.getColumnIndex("money"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                E_PledgeCount2 count = new E_PledgeCount2();
                count.setMoney(money);
                count.setNumber(number);
                map.put(debtor_id, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    public void start(BaseObserver<List<E_PledgeUser>> observer) {
        Observable.create(new ObservableOnSubscribe<List<E_PledgeUser>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<E_PledgeUser>> emitter) {
                List<E_PledgeUser> list = new ArrayList<>();
                // This entry is not read from tb_debtor. It is filled from the map's key 0, which
                // holds rows stored with debtor_id 0.
                E_PledgeUser part_user = new E_PledgeUser();
                part_user.setDebtorId(0);
                part_user.setName("临时客户");

                Map<Long, E_PledgeCount2> map = searchPledgeInfo();
                getBack(map);
                // The key is written as 0L because the map is keyed by Long, so an int 0 would box
                // to Integer and never match.
                E_PledgeCount2 count = map.get(0L);
                if (count != null) {
                    part_user.setMoney(count.getMoney());
                    part_user.setNumber(count.getNumber());
                }

                list.add(part_user);

                Cursor cursor = null;
                String sql = "select * from tb_debtor ";
                String[] args = null;
                // Here name is the field. The text is bound through args rather than spliced into
                // the SQL. Inside the loop below, a local variable named name shadows the field.
                if (!PublicTools.isNull(name)) {
                    sql = "select * from tb_debtor  where name like ?";
                    args = new String[]{"%" + name + "%"};
                }
                Logs.d(sql);

                try {
                    cursor = MyApplication.getDb().rawQuery(sql, args);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String phone = cursor.getString(cursor.getColumnIndex("phone"));
                        int sex = cursor.getInt(cursor.getColumnIndex("sex"));
                        int number = 0;
                        double money = 0;
                        // A debtor with no pledge or return rows is absent from the map and keeps
                        // 0 for both values.
                        E_PledgeCount2 count_1 = map.get(id);
                        if (count_1 != null) {
                            number = count_1.getNumber();
                            money = count_1.getMoney();
                        }

                        E_PledgeUser user = new E_PledgeUser();
                        user.setDebtorId(id);
                        user.setName(name);
                        user.setPhone(phone);
                        user.setSex(sex);
                        user.setNumber(number);
                        user.setMoney(money);
                        list.add(user);
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                Logs.d("人数:" + list.size());
                emitter.onNext(filledData(list));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public int compare(E_PledgeUser o1, E_PledgeUser o2) {
        // filledData assigns only A–Z or '#', so the '&' branch never applies to its output. When
        // either side is '#', the result is negated: '#' sorts before 'B' in plain string order,
        // so negating places '#' users after every letter.
        if (o2.getSortLetters().equals("&") || o1.getSortLetters().equals("&")) {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
        if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("#")) {
            return -o1.getSortLetters().compareTo(o2.getSortLetters());
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
