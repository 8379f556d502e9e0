/*
 * Turns pen, eraser and finger events on the expense page into F_Pay calls. During a stroke,
 * writeData routes it by position: below the list it updates the other-pay amount directly, in the
 * name column it feeds the popup with handwriting candidates, and in the amount column it queues a
 * RecognizeTask on the write thread. writeOver ends the session by comparing the stroke length
 * with a threshold, then either erases the cell or commits the recognised text. Position lookups
 * call getItemIndexAt, which also sets fragment.overOtherPay, the flag these branches test.
 */
package com.dravovia.notepad.fragment.write;

import android.util.Log;
import android.view.MotionEvent;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_TextViewTools;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NumberResult;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.imp.I_TouchWriteListener;
import com.dravovia.notepad.utils.lingyun_word.HciCloudFuncHelper;
import com.dravovia.notepad.view.MyToast;

import java.util.List;

import unnamed.AppState;
import unnamed.LabelState;
import unnamed.Stroke2;

public class PayTouchListener implements I_TouchWriteListener {

    /**
     * Every handler reads and changes this fragment's shared state, such as contents, popup,
     * handler2, strokes and overOtherPay.
     */
    public final F_Pay fragment;

    public PayTouchListener(F_Pay fragment) {
        this.fragment = fragment;
    }

    @Override
    public void back() {
        // Undo is refused on an ended page; otherwise the newest entry of the last written row is
        // removed.
        if (fragment.page.getIs_end() == 1) {
            MyToast.showToast("该页已经完结", 0);
            return;
        }
        fragment.deleteLastChild();
    }

    @Override
    public boolean isCanWrite() {
        return fragment.adapter.isClickable();
    }

    @Override
    public void onFlipPage(int flipType) {

    }

    @Override
    public void onEraseTouched(MotionEvent event) {
        if (fragment.page.getIs_end() == 1) {
            MyToast.showToast("该页已经完结", 0);
            return;
        }
        // The row is looked up before the column, and the row joins the undo history before
        // eraseContent runs.
        int per_pos = fragment.getItemIndexAt((int) event.getY());
        int gridIndex = fragment.getGridIndexAt((int) event.getX());
        fragment.pushRecentIndex(per_pos);
        fragment.eraseContent(per_pos, gridIndex);
    }

    @Override
    public void onPenHoverTouch() {

    }

    @Override
    public void onStylusClick(int type, int x, int y) {

    }

    @Override
    public boolean onFingerTouch(int type, int x, int y) {
        // Any finger touch closes the name popup; the return value reports whether writing is
        // enabled.
        if (fragment.popup.isShowing()) {
            fragment.popup.dismiss();
        }
        if (type != 1 && type == 2) {
            Logs.d("手指双击");
        }
        return fragment.adapter.isClickable();
    }

    @Override
    public void penDown(int x, int y) {
        fragment.cancelPending();
    }

    @Override
    public void penStart(int x, int y) {
        if (!fragment.adapter.isClickable()) {
            return;
        }
        if (fragment.page.getIs_end() == 1) {
            return;
        }
        // On a row, the cell under the pen is highlighted and touchIndex is recorded for message
        // 1. Below the list, the other-pay frame is highlighted instead, and writeOver restores
        // it.
        int itemIndex = fragment.getItemIndexAt(y);
        int gridIndex = fragment.getGridIndexAt(x);
        if (fragment.overOtherPay) {
            fragment.ll_otherPay.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.layer_frame_write));
        } else {
            fragment.touchIndex = itemIndex;
            fragment.contents.get(itemIndex).setIsChecked(1);
            fragment.contents.get(itemIndex).setGridIndex(gridIndex);
            fragment.adapter.notifyItemChanged(itemIndex);
        }
    }

    @Override
    public void penUp(int x, int y) {

    }

    @Override
    public void penEnd(int x, int y) {

    }

    @Override
    public void showRefresh(boolean isShow) {
        Log.d("ssss", "showRefresh: " + fragment.refreshing);
        // Writing is enabled exactly when isShow is true, and refreshing mirrors that value.
        fragment.adapter.setClickable(isShow);
        fragment.refreshing = isShow;
    }

    @Override
    public void writeData(Stroke2 data, int x, int y, float strokeLength) {
        // Strokes are ignored while writing is disabled, while the fragment is hidden or on an
        // ended page.
        if (!fragment.adapter.isClickable()) {
            return;
        }
        if (!fragment.visible) {
            return;
        }
        if (fragment.page.getIs_end() == 1) {
            return;
        }
        // Cancels a pending message 1, so an open popup is not closed while the pen is still
        // writing.
        fragment.handler2.removeMessages(1);
        int itemIndex = fragment.getItemIndexAt(y);
        int gridIndex = fragment.getGridIndexAt(x);

        // Below the list, the stroke's labels are reduced to digits and dots and shown as the
        // other-pay amount, which writeOver then saves. If parsing fails, the old amount stays.
        if (fragment.overOtherPay) {
            if (fragment.popup.isShowing()) {
                fragment.popup.dismiss();
            }
            List<LabelState> labelStates = NumberResult.getResult(data);
            String label = "";
            for (LabelState state : labelStates) {
                if (state.getLabel() >= AppState.symbols.length || state.getLabel() < 0) {
                    continue;
                }
                if (state.getType() == 3) {
                    String colored = "<font color='#ff0000'>" + AppState.symbols[state.getLabel()] + "</font>";
                    label += AppState.symbols[state.getLabel()];
                } else if (state.getType() == 0 || state.getType() == 2) {
                    label += AppState.symbols[state.getLabel()];
                }
            }
            label = label.replaceAll("[^\\d.]+", "");
            try {
                double money = PublicTools.stringToDouble(label);
                fragment.payData.setPay_money(money);
                fragment.updateOtherPayColor(money);
                fragment.tv_otherPay.setText(PublicTools.formatDoubleAsLength(money) + "元");
            } catch (Exception e) {

            }
            return;
        }
        // In the name column, the first stroke of a session remembers the row's name and each
        // stroke joins the session strokes. The popup opens only on the first stroke, because
        // canShowPopup is then cleared.
        if (gridIndex == 0) {
            if (PublicTools.isNull(fragment.currentPayName)) {
                fragment.currentPayName = fragment.contents.get(itemIndex).getPay_name();
            }
            // A stroke longer than the recognised digit allows is left to scheduleResult, and the
            // popup is not updated.
            if (strokeLength != 0 && strokeLength > fragment.recognizeNumber(data)) {
                fragment.scheduleResult(itemIndex, gridIndex);
                return;
            }
            if (!fragment.popup.isShowing()) {
                Log.d("ssss", "未显示就show: ");
            }
            if (fragment.canShowPopup) {
                fragment.showPopup(itemIndex);
            }
            fragment.contents.get(itemIndex).setGridIndex(0);
            fragment.canShowPopup = false;
            fragment.strokes.add(data);
            E_TextViewTools textTools = fragment.textTools;
            textTools.findWritePositionByPay(fragment.layoutManager.findViewByPosition(itemIndex));
            List<String> recog = HciCloudFuncHelper.recog(fragment.strokes);
            fragment.popup.setData(recog, textTools.getDrawAppendType());

        } else {
            // In the amount column, the popup closes, the row's amount at session start is
            // remembered, and recognition runs on the write thread, where RecognizeTask either
            // erases the cell or shows a temporary guess.
            if (fragment.popup.isShowing()) {
                fragment.popup.dismiss();
            }

            if (fragment.currentMoney == 0) {
                fragment.currentMoney = fragment.contents.get(itemIndex).getMoney();
            }
            fragment.contents.get(itemIndex).setGridIndex(1);

            PublicTools.getThreadWrite().execute(new RecognizeTask(this, data, strokeLength, itemIndex, gridIndex));
        }
    }

    /**
     * Ends a writing session. A stroke longer than the threshold is taken as erasing the cell, and
     * otherwise the recognized text is stored.
     */
    @Override
    public void writeOver(float strokeLength, int x, int y, int endX, int endY) {
        // When writing is disabled, only a toast is shown.
        if (fragment.adapter.isClickable()) {
            fragment.cancelPending();
            Logs.e("writer over to pay");
            fragment.strokes.clear();
            int gridIndex = fragment.getGridIndexAt(x);
            int itemIndex = fragment.getItemIndexAt(y);

            if (fragment.overOtherPay) {
                fragment.ll_otherPay.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.layer_frame_top_line));
            } else {
                fragment.contents.get(itemIndex).setIsChecked(0);
            }

            fragment.canShowPopup = true;
            if (fragment.popup.isShowing()) {
                fragment.handler2.sendEmptyMessageDelayed(1, 5000);
            }

            // Clears the guess shown by ShowResultTask before the final text is committed.
            fragment.contents.get(itemIndex).setTemporaryData(null);

            // The first recognised label picks the threshold, and the name column always uses 1.2.
            // E.g. a first label of 11 gives 0.6, so a strokeLength of 0.7 erases, while the
            // default 0.85 would keep the writing.
            List<LabelState> labelStates = NumberResult.getNumberOcrNative().buildResult().getEntries();
            float mustConfidence = 0.85f;
            if (labelStates.size() != 0) {
                LabelState state = labelStates.get(0);
                if (state.getLabel() == 8 || state.getLabel() == 0) {
                    mustConfidence = 1.2f;
                } else if (state.getLabel() == 11 || state.getLabel() == 1) {
                    mustConfidence = 0.6f;
                } else if (state.getLabel() == 6) {
                    mustConfidence = 1.0f;
                } else if (state.getLabel() == 4 || state.getLabel() == 3) {
                    mustConfidence = 0.9f;
                }
            }

            if (gridIndex == 0) {
                mustConfidence = 1.2f;
            }
            if (fragment.popup.isShowing()) {
                fragment.handler2.sendEmptyMessageDelayed(1, 5000);
            }
            if (strokeLength > mustConfidence) {
                if (fragment.popup.isShowing()) {
                    fragment.handler2.sendEmptyMessage(1);
                }
                // An erase below the list zeroes and blanks the other-pay amount and saves it;
                // saveContent does not use the index in that branch.
                if (fragment.overOtherPay) {
                    fragment.payData.setPay_money(0.0);
                    fragment.updateOtherPayColor(0.0);
                    fragment.tv_otherPay.setText("");
                    fragment.saveContent(fragment.contents.size());
                } else {
                    Logs.d("writeOver: 删除");
                    fragment.eraseContent(itemIndex, gridIndex);
                    fragment.contents.get(itemIndex).setFormatCorrectTime(0L);
                }
            } else {
                if (fragment.overOtherPay) {
                    fragment.saveContent(itemIndex);
                } else {
                    // mergeType is 1 when the row had no money yet and 0 otherwise, and
                    // saveContent logs it. The recognised amount is committed through setContent,
                    // while in the name column the name already set by the popup is saved.
                    if (gridIndex > 0) {
                        if (fragment.contents.get(itemIndex).getMoney() == 0) {
                            AppState.mergeType = 1;
                        } else {
                            AppState.mergeType = 0;
                        }
                        String label = fragment.joinRecognizedText(labelStates);
                        fragment.setContent(itemIndex, gridIndex, label);
                    } else {
                        Logs.d("ssss数据操作4");
                        AppState.mergeType = 0;
                        fragment.saveContent(itemIndex);
                    }
                    // Clears the session state captured by writeData.
                    fragment.currentPayName = "";
                    fragment.currentMoney = 0.0;
                }
                //开支项快写满加条目
                if (itemIndex >= fragment.contents.size() - 8) {
                    fragment.handler2.sendEmptyMessageDelayed(3, 500);
                }
            }
        } else {
            MyToast.showToast("观察模式无法书写");
        }
    }
}
