// Stand-in for the boom menu library (not served by any registry): only the members this app calls.
package com.nightonke.boommenu.BoomButtons;

public class SimpleCircleButton {

    public static class Builder {
        private int normalImageRes;
        private OnBMClickListener listener;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        public int getNormalImageRes() {
            return normalImageRes;
        }

        public OnBMClickListener getListener() {
            return listener;
        }
    }
}
