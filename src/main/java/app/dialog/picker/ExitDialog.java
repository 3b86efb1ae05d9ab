/*
 * A dialog fragment that asks whether to leave a workout. It shows one tip text chosen at random,
 * plus quit, snooze and close controls. onCreateView builds the list of candidate texts, sizes the
 * dialog and wires the clicks. onClick hands quit and snooze to the ExitListener, and onDismiss
 * reports every dismissal through onCancelCallback.
 */
package app.dialog.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.Analytics;
import app.settings2.AppPrefs;

import weightloss.loseweight.workout.fitness.R;

/**
 * 运动退出弹窗
 */
public class ExitDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    /**
     * May be null, as after re-creation through the no-argument constructor; every callback site
     * checks it.
     */
    public ExitListener listener;

    public int dialogWidth;
    public int dialogHeight;

    public interface ExitListener {
        void onQuitCallback();

        void onSnoozeCallback();

        void onCancelCallback();
    }

    /**
     * String resource ids the tip is picked from: six always, plus a seventh when the language
     * resolves to English.
     */
    public ArrayList<Integer> quitTexts = new ArrayList<>();

    public final void setup() {
    }

    public ExitDialog() {
    }

    /**
     * 创建运动退出Dialog
     */
    public ExitDialog(ExitListener exitListener) {
        this.listener = exitListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quitTexts.add(R.string.quit_text_1);
        quitTexts.add(R.string.quit_text_2);
        quitTexts.add(R.string.quit_text_3);
        quitTexts.add(R.string.quit_text_4);
        quitTexts.add(R.string.quit_text_5);
        quitTexts.add(R.string.quit_text_6);
        Context context = getContext();
        // A value of -1 means no language was chosen in the app, so the system locale decides. A
        // stored 0 counts as English and any other stored value does not.
        int langIndex = AppPrefs.getIntValue(context, "langage_index", -1);
        boolean isEnglish = false;
        if (langIndex == -1) {
            String currentLang = context.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(currentLang)) {
                if (currentLang.startsWith("en")) {
                    isEnglish = true;
                }
            }
        } else if (langIndex == 0) {
            isEnglish = true;
        }
        if (isEnglish)
            quitTexts.add(R.string.quit_text_7_en);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // On a 1080 × 1920 screen the dialog is 810 × 1152 px.
        dialogWidth = 6 * widthPixels / 8;
        dialogHeight = 60 * heightPixels / 100;
        View view = inflater.inflate(R.layout.dialog_exercise_exit, container);
        RelativeLayout rootLayout = view.findViewById(R.id.ly_root);

        TextView tipText = view.findViewById(R.id.tv_tip);
        int index = app.util.TimeUtils.randomIndex(quitTexts.size());
        tipText.setText(getString(quitTexts.get(index)));
        ImageView bgImageView = view.findViewById(R.id.iv_bg);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_quit).setOnClickListener(this);
        view.findViewById(R.id.btn_snooze).setOnClickListener(this);
        // Catching Throwable means a failure loading the background image, even an Error, leaves
        // the dialog without it instead of ending the app.
        try {
            bgImageView.setImageResource(R.drawable.bg_exit_dialog);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        rootLayout.getLayoutParams().width = dialogWidth;
        rootLayout.getLayoutParams().height = dialogHeight;
        setup();
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (isAdded()) {
            switch (v.getId()) {
                case R.id.btn_quit:
                    if (listener != null) {
                        listener.onQuitCallback();
                        Analytics.sendEvent(getActivity(), "Medical examination form", "运动统计", "中途退出数");
                    }
                    break;
                // Snooze does not dismiss the dialog here.
                case R.id.btn_snooze:
                    if (listener != null) {
                        listener.onSnoozeCallback();
                    }
                    break;
                // Close reaches the listener only indirectly, through onDismiss.
                case R.id.iv_close:
                    Analytics.sendEvent(getContext(), "运动退出弹窗", "点击close", "");
                    try {
                        if (getDialog() != null && getDialog().isShowing()) {
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Runs on every dismissal, whatever caused it, so onCancelCallback fires after the close
     * button as well as after any other dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancelCallback();
        }
        super.onDismiss(dialog);
    }
}
