/*
 * Builds an update prompt dialog with a title, an optional intro line, a scrollable message and up
 * to two buttons. The builder gathers these values, and create inflates the update layout and
 * wires them in. It follows MyDialog's builder, but create returns a MyDialog. The result
 * therefore carries MyDialog's borderless style, and the builder never calls this class's own
 * constructor. Each create call inflates a new layout, and nothing is shown until the caller calls
 * show().
 */
package com.ixnevex.cloud.webtv.pengzhou.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class UpDateDialog extends Dialog{

    public UpDateDialog(Context context) {
        super(context, R.style.no_border_dialog);
    }
    public static class builder{
        private Context context;
        private String message;
        private String update_intro;
        private String title;
        private View contentView;
        /**
         * Defaults to false, so the intro stays hidden unless showIntro(true) is called; setIntro
         * alone does not show it.
         */
        private boolean b_intro;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        public builder(Context context){
            this.context = context;
        }
        public builder setMessage(String message){
            this.message = message;
            return this;
        }
        public builder setIntro(String update_intro){
            this.update_intro = update_intro;
            return this;
        }
        /**
         * Only records the flag; visibility is applied when create runs, so the order of setter
         * calls does not matter.
         */
        public builder showIntro(boolean bool){
            this.b_intro = bool;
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
        /**
         * The return type is MyDialog, so the result must be held as a MyDialog or a Dialog.
         */
        public MyDialog create(){
            final MyDialog myDialog = new MyDialog(context);
            final View layout = LayoutInflater.from(context).inflate(R.layout.layout_update_dialog,null);
            myDialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title_tv = (TextView) layout.findViewById(R.id.title_dialog);
            // Set even when no title was given; TextView shows a null text as empty.
            title_tv.setText(title);
            TextView intro_tv = (TextView) layout.findViewById(R.id.update_intro);
            // The intro text is set before the visibility check, so it is kept even while hidden.
            // GONE also removes the intro's space from the layout.
            intro_tv.setText(update_intro);
            if (b_intro){
                intro_tv.setVisibility(View.VISIBLE);
            }else {
                intro_tv.setVisibility(View.GONE);
            }
            // A null label leaves this button as the layout defines it.
            if (positiveButtonText!=null){
                TextView positive_tv = (TextView) layout.findViewById(R.id.positive_tv);
                positive_tv.setText(positiveButtonText);
                // A label without a listener shows but gets no click handler, so tapping it
                // neither calls back nor dismisses.
                if (positiveButtonClickListener!=null){
                    positive_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls the listener first, then dismisses regardless of what the
                            // listener did.
                            positiveButtonClickListener.onClick(myDialog, BUTTON_POSITIVE);
                            myDialog.dismiss();
                        }
                    });
                }
            }
            // The negative button follows the same rules as the positive one: a null label leaves
            // it as the layout defines it, and a label without a listener gets no click handler.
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
            if (message!=null){
                TextView message_tv = (TextView) layout.findViewById(R.id.update_message);
                // ScrollingMovementMethod lets a long message scroll inside its view. It is
                // applied only when a message was given, because this block is skipped otherwise.
                message_tv.setMovementMethod(new ScrollingMovementMethod());
                message_tv.setText(message);
            }
            // Makes the layout the dialog's content; the dialog is returned unshown.
            myDialog.setContentView(layout);
            return myDialog;
        }

    }
}
