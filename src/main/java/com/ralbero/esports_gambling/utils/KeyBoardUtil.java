/*
 * Drives an on-screen numeric keyboard for one EditText. The constructor loads the key layout,
 * finds the KeyboardView somewhere inside the given LinearLayout and attaches the listener.
 * showKeyboard reveals that layout. Each key press reaches the listener, which does one of three
 * things: edits the text at the cursor, deletes the character before it, or replaces the whole
 * text with a preset amount or the stored user's balance. The user info is read once at
 * construction, so the balance key always shows the value cached at that moment.
 */
package com.ralbero.esports_gambling.utils;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;

public class KeyBoardUtil {
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private LinearLayout parentView;
    private EditText editText;
    private UserInfoRefactorBean mUserInfoRefactorBean;

    public KeyBoardUtil(LinearLayout parentView, EditText editText) {
        this.parentView = parentView;

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        this.editText = editText;
        keyboard = new Keyboard(editText.getContext(), R.xml.key);
        // The layout passed in must contain a KeyboardView at some depth, because findKeyboardView
        // returns null when there is none and the listener is set on the result straight away.
        keyboardView = findKeyboardView(parentView);
        keyboardView.setOnKeyboardActionListener(listener);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        // Previews are turned off so no popup appears above a key while it is pressed.
        keyboardView.setPreviewEnabled(false);
    }

    /**
     * Depth-first search over the children in order, returning the first KeyboardView met. A
     * nested group is searched completely before its next sibling is looked at. Returns null when
     * no descendant matches.
     */
    private static KeyboardView findKeyboardView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof KeyboardView) {
                return (KeyboardView) child;
            }
            if (child instanceof ViewGroup) {
                KeyboardView found = findKeyboardView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only ever makes the layout visible, and does so only when it is GONE or INVISIBLE. Nothing
     * in this class hides it again.
     */
    public void showKeyboard() {
        int visibility = parentView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            parentView.setVisibility(View.VISIBLE);
        }
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onKey(int primaryCode, int[] ints) {
            Editable editable = editText.getText();
            // The insert point is the selection start, so any selected range is left in place
            // rather than replaced.
            int start = editText.getSelectionStart();
            switch (primaryCode) {
                // Backspace removes the one character before the cursor. It does nothing on empty
                // text or with the cursor at position 0.
                case Keyboard.KEYCODE_DELETE://回退
                    if (editable != null && editable.length() > 0) {
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                    break;
                // Writes the cached balance as text through string concatenation. The key does
                // nothing when the bean or its data is null, and unlike the preset keys it is not
                // followed by a setSelection call.
                case -10://余额
                    if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
                        editText.setText(mUserInfoRefactorBean.getData().getBalance() + "");
                    }

                    break;
                // Preset keys -11 to -14 replace the text with 10, 100, 1000 or 10000. The
                // selection index equals the string length, for example 4 for "1000", so the
                // cursor lands after the last digit.
                case -11:
                    editText.setText("10");
                    editText.setSelection(2);
                    break;
                case -12:
                    editText.setText("100");
                    editText.setSelection(3);
                    break;
                case -13:
                    editText.setText("1000");
                    editText.setSelection(4);
                    break;
                case -14:
                    editText.setText("10000");
                    editText.setSelection(5);
                    break;
                // Any other code is taken as a character code and inserted at the cursor. For
                // example, 55 becomes (char) 55, which is "7".
                default:
                    editable.insert(start, Character.toString((char) primaryCode));
                    break;
            }
        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };
}
