/*
 * Stand-in for com.fiverate.RateImeDialog (a library no registry serves): a plain five-star rating
 * dialog. Five stars lead to the store offer, fewer stars to the feedback offer; each choice and the
 * close button go to the callback. Only the members the app calls.
 */
package com.fiverate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public final class RateImeDialog {

    /** What the user chose in the dialog. */
    public interface RateCallback {
        void onLowRatingFeedback(int rating);

        void onHighRatingSkipStore();

        void onLowRatingSkipFeedback();

        void onHighRatingGoToStore();

        void onClose();
    }

    private static final int FULL_RATING = 5;

    private RateImeDialog() {
    }

    public static Dialog create(Context context, RateCallback callback) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackground(new ColorDrawable(Color.WHITE));

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> callback.onClose());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        root.addView(close, closeParams);

        TextView message = new TextView(context);
        message.setText("Do you like this app? Rate it with the stars.");
        message.setTextColor(0xFF212121);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        RatingBar stars = new RatingBar(context);
        stars.setNumStars(FULL_RATING);
        stars.setStepSize(1f);
        root.addView(stars, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(Gravity.CENTER);
        actions.setVisibility(View.GONE);
        Button later = new Button(context);
        later.setText("Not now");
        Button go = new Button(context);
        actions.addView(later);
        actions.addView(go);
        root.addView(actions);

        stars.setOnRatingBarChangeListener((bar, value, fromUser) -> {
            final int rating = Math.round(value);
            if (rating < 1) {
                actions.setVisibility(View.GONE);
                return;
            }
            actions.setVisibility(View.VISIBLE);
            if (rating >= FULL_RATING) {
                go.setText("Rate on Google Play");
                go.setOnClickListener(v -> callback.onHighRatingGoToStore());
                later.setOnClickListener(v -> callback.onHighRatingSkipStore());
            } else {
                go.setText("Send feedback");
                go.setOnClickListener(v -> callback.onLowRatingFeedback(rating));
                later.setOnClickListener(v -> callback.onLowRatingSkipFeedback());
            }
        });

        dialog.setContentView(root);
        return dialog;
    }
}
