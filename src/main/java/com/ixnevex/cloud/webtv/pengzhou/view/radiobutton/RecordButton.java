package com.ixnevex.cloud.webtv.pengzhou.view.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * Hold-to-talk button: pressing starts an AudioRecorder into a new file in the app cache, and
 * releasing stops it and reports the file path and length in seconds to the RecordListener.
 * Sliding off the button before releasing cancels and deletes the recording.
 */
public class RecordButton extends Button {
    private AudioRecorder audioRecorder;
    private RecordListener recordListener;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
        setText("按住 说话");
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioRecord(AudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (audioRecorder == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText("松开 结束");
                startTime = System.currentTimeMillis();
                File file = new File(getContext().getCacheDir(), "voice_" + startTime + ".amr");
                audioRecorder.start(file.getAbsolutePath());
                break;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                // An up event outside the button counts as a cancel.
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight()) {
                    audioRecorder.cancel();
                } else {
                    String path = audioRecorder.stop();
                    float seconds = (System.currentTimeMillis() - startTime) / 1000f;
                    if (recordListener != null) {
                        recordListener.recordEnd(path, seconds);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                audioRecorder.cancel();
                break;
        }
        return true;
    }

    public interface RecordListener {
        void recordEnd(String audioFilePath, float time);
    }
}
