package app.cloud.listeners;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Shared stateless listener whose a() does nothing. One instance serves every caller.
 */
public final class NoOpAuthListener implements FirebaseAuth.a_2 {
  public static final NoOpAuthListener instance = new NoOpAuthListener();

  @Override public void a() {
  }
}
