/*
 * Runnable that calls TestSuiteActivity.c with the stored activity when action is 0, and
 * TestSuiteActivity.d for any other action.
 */
package ui.testsuite;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class TestSuiteTask implements Runnable {
    public final int action;
    public final TestSuiteActivity activity;

    public TestSuiteTask(TestSuiteActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: TestSuiteActivity.c(activity);break;
            default:TestSuiteActivity.d(activity);break;
        }
    }
}
