/*
 * Base activity that gives each instance an ActivityHelper, created just after the superclass
 * onCreate runs.
 */
package app.ui2;

import android.os.Bundle;

import com.obbeFen.common.launcher.FazlBaseAct;

public class BaseActivity extends FazlBaseAct {

  public ActivityHelper helper;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.helper = new ActivityHelper(this);
  }

}
