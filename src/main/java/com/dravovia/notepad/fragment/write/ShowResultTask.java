/*
 * Runs on the UI thread to put a RecognizeTask's recognised text into that task's row as
 * temporary, unconfirmed text.
 */
package com.dravovia.notepad.fragment.write;

public class ShowResultTask implements Runnable {
    public final String text;

    public ShowResultTask(RecognizeTask recognizeTask, String text) {
        this.recognizeTask = recognizeTask;
        this.text = text;
    }
    public final RecognizeTask recognizeTask;

    @Override
    public void run() {
        recognizeTask.listener.fragment.setTemporaryText(recognizeTask.itemIndex, this.text);
    }
}
