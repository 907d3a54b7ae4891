// Stand-in for the boom menu library (not served by any registry): only the members this app calls.
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
