/*
 * Recognises the amount of one stroke on the executor from PublicTools.getThreadWrite(), then
 * either erases the cell or sends the recognised text to the UI thread as a temporary guess.
 */
package com.dravovia.notepad.fragment.write;

import com.dravovia.notepad.utils.NumberResult;

import java.util.List;

import unnamed.LabelState;
import unnamed.Stroke2;

public class RecognizeTask implements Runnable {
    public final Stroke2 stroke;
    public final float threshold;
    public final int itemIndex;
    public final int gridIndex;

    public RecognizeTask(PayTouchListener listener, Stroke2 stroke, float threshold, int itemIndex, int gridIndex) {
        this.listener = listener;
        this.stroke = stroke;
        this.threshold = threshold;
        this.itemIndex = itemIndex;
        this.gridIndex = gridIndex;
    }
    public final PayTouchListener listener;


    @Override
    public void run() {
        List<LabelState> states = NumberResult.getResult(stroke);
        float score = listener.fragment.confidenceFactor(states);
        // threshold holds the stroke length; when it exceeds the labels' confidence factor, the
        // stroke counts as an erase through onNumberResult, and otherwise the joined text goes out
        // through ShowResultTask.
        if (threshold > score) {
            listener.fragment.onNumberResult(itemIndex, gridIndex);
            return;
        }

        String label = listener.fragment.joinRecognizedText(states);
        listener.fragment.getActivity().runOnUiThread(new ShowResultTask(this, label));
    }

}
