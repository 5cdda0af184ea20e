/*
 * A borderless Dialog plus a builder that gathers a title, a message, and up to two button labels
 * with click listeners, then builds the dialog in create. Nothing is inflated until create runs,
 * so the setters may be called in any order. Each create call inflates a fresh layout and returns
 * a new, unshown dialog. A button's click handling is wired only when both its label and its
 * listener were given.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class MyDialog extends Dialog{

    public MyDialog(Context context) {
        // Every instance uses the no_border_dialog style; UpDateDialog's builder also creates its
        // dialogs through this constructor.
        super(context, R.style.no_border_dialog);
    }
    public static class builder{
        private Context context;
        private String message;
        private String title;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * OnClickListener resolves to DialogInterface.OnClickListener, inherited through Dialog,
         * so callbacks receive the dialog and a BUTTON_ constant.
         */
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        public builder(Context context){
            this.context = context;
        }
        public builder setMessage(String message){
            this.message = message;
            return this;
        }
        public builder setTitle(String title){
            this.title = title;
            return this;
        }
        public builder setContentView(View contentView){
            this.contentView = contentView;
            return this;
        }
        public builder setPositiveButton(String positiveText,OnClickListener listener){
            this.positiveButtonText = positiveText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public builder setNegativeButton(String negativeText,OnClickListener listener){
            this.negativeButtonText = negativeText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        public MyDialog create(){
            final MyDialog myDialog = new MyDialog(context);
            final View layout = LayoutInflater.from(context).inflate(R.layout.layout_dialog,null);
            myDialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title_tv = (TextView) layout.findViewById(R.id.title_dialog);
            // The title is set even when none was given; TextView shows a null text as empty.
            title_tv.setText(title);
            // A null label leaves this button as the layout defines it. A label without a listener
            // shows the text but attaches no click handler, so tapping it neither calls back nor
            // dismisses.
            if (positiveButtonText!=null){
                TextView positive_tv = (TextView) layout.findViewById(R.id.positive_tv);
                positive_tv.setText(positiveButtonText);
                if (positiveButtonClickListener!=null){
                    positive_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener runs while the dialog is still showing; the dialog is
                            // then dismissed whatever the listener did.
                            positiveButtonClickListener.onClick(myDialog, BUTTON_POSITIVE);
                            myDialog.dismiss();
                        }
                    });
                }
            }
            if (negativeButtonText != null){
                TextView negative_tv = (TextView) layout.findViewById(R.id.negative_tv);
                negative_tv.setText(negativeButtonText);
                if (negativeButtonClickListener!=null){
                    negative_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(myDialog,BUTTON_NEGATIVE);
                            myDialog.dismiss();
                        }
                    });
                }
            }
            // Without a message the message view keeps its layout default text.
            if (message!=null){
                TextView message_tv = (TextView) layout.findViewById(R.id.message_dialog);
                message_tv.setText(message);
            }
            // Makes the inflated layout the dialog's content; create does not show the dialog, so
            // callers call show() on the result.
            myDialog.setContentView(layout);
            return myDialog;
        }

    }
}
