/*
 * Holds the settings for an alert dialog as read-only values that are filled in through the nested
 * Builder. The builder starts with both cancel flags true and takes gravity and theme from
 * DialogDefaults. Its setters cover only title and message, so params it builds keep null button
 * texts and those defaults. Getters hand back the stored values unchanged.
 */
package app.dialog;

import android.content.Context;

import app.theme.DialogDefaults;

public class AlertParams {
    
    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence positiveButton;
    private final CharSequence negativeButton;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    private final int gravityRes;
    private final int themeRes;
    
    /**
     * Private, so instances come only from Builder.build. Gravity comes before theme in this
     * parameter list, and build passes them in that order.
     */
    private AlertParams(CharSequence title,
                        CharSequence message,
                        CharSequence positiveButton,
                        CharSequence negativeButton,
                        int gravityRes,
                        int theme,
                        boolean cancelable,
                        boolean canceledOnTouchOutside) {
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.gravityRes = gravityRes;
        // The argument named theme is kept as themeRes and read back through getTheme.
        this.themeRes = theme;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }
    
    public CharSequence getNegativeButton() {
        return negativeButton;
    }
    
    public int getTheme() {
        return themeRes;
    }

    public CharSequence getPositiveButton() {
        return positiveButton;
    }

    public int getGravity() {
        return gravityRes;
    }

    public CharSequence getMessage() {
        return message;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }
    
    public boolean isCancelable() {
        return cancelable;
    }

    public static class Builder {
        
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveButton;
        private CharSequence negativeButton;
        /**
         * Both cancel flags start true and stay true, since the builder has no setter for them.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int gravityRes = DialogDefaults.GRAVITY;
        private int themeRes = DialogDefaults.THEME;
    
        public Builder(Context context) {
            this.context = context;
        }
    
        /**
         * Each call makes a new AlertParams from the builder's current values, so setter calls
         * made afterwards do not change one already built.
         */
        public AlertParams build() {
            return new AlertParams(title, message, positiveButton, negativeButton, gravityRes, themeRes, cancelable, canceledOnTouchOutside);
        }
        
        /**
         * Returns this builder so setters can be chained before build.
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }
    
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    
    }
    
}
