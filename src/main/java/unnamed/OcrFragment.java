/*
 * Runs stroke recognition, turns the first label of the result into a confidence factor, and
 * debounces result delivery through a handler. scheduleResult drops any pending message with what
 * 100 and posts a new one 200 ms later, so only the last call in a quick burst reaches
 * onNumberResult. That method has an empty body here. onDestroy removes any message still pending.
 */
package unnamed;

import android.os.Message;

import androidx.fragment.app.Fragment;

import com.dravovia.notepad.utils.MyHandler;
import com.dravovia.notepad.utils.NumberResult;

import java.util.List;

public class OcrFragment extends Fragment {

    public final MyHandler handler = new MyHandler(getActivity(), message -> {
        handleMessage(message);
    });

    private void handleMessage(Message msg) {
        if (msg.what == 100) {
            onNumberResult(msg.arg1, msg.arg2);
        }
    }

    /**
     * mId and count travel in arg1 and arg2 and come back unchanged as the arguments of
     * onNumberResult.
     */
    public void scheduleResult(int mId, int count) {
        cancelPending();
        Message message = handler.obtainMessage();
        message.arg1 = mId;
        message.arg2 = count;
        message.what = 100;
        handler.sendMessageDelayed(message, 200);

    }

    public double recognizeNumber(Stroke2 stroke) {
        List<LabelState> result = NumberResult.getResult(stroke);
        NumberResult.getNumberOcrNative().finishRecognition();
        return confidenceFactor(result);

    }

    /**
     * 根据识别结果的第一个标签计算可信值比率
     * @param labelResults 识别的结果
     * @return 比率, 没有结果时为1000
     */
    public float confidenceFactor(List<LabelState> labelResults) {
        if (null != labelResults && !labelResults.isEmpty()) {
            LabelState labelResult = labelResults.get(0);

            // Labels not listed below keep 0.85. For example, a first label of 8 gives 1.2, 1
            // gives 0.6, and 5 gives 0.85.
            float confidenceFactor = 0.850f;
            if (labelResult.getLabel() == 8 ||labelResult.getLabel() == 0) {
                confidenceFactor = 1.2f;
            }    else if (labelResult.getLabel() == 11 || labelResult.getLabel() == 1) {
                confidenceFactor = 0.6f;
            }  else if (labelResult.getLabel() == 6) {
                confidenceFactor = 1.0f;
            }   else if ( labelResult.getLabel() == 4 || labelResult.getLabel() == 3) {
                confidenceFactor = 0.9f;
            }
            return confidenceFactor;

        }
        // A null or empty list yields 1000, far above any factor chosen from a label.
        return 1000f;
    }

    /**
     * 取消等待中的延迟消息
     */
    public void cancelPending() {
        if (handler.hasMessages(100)) {
            handler.removeMessages(100);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        handler.removeMessages(100);
    }



    public void onNumberResult(int mid, int count) {

    }
}
