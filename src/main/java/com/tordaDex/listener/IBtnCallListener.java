/*
 * Declares a single no-argument callback whose effect each implementer decides.
 */
package com.tordaDex.listener;

public interface IBtnCallListener {
    void myFragmentTransfermsg();

}
