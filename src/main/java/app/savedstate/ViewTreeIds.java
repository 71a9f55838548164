/*
 * Holds a single integer resource id as a compile-time constant.
 */
package app.savedstate;

public final class ViewTreeIds {
  public static final int view_tree_saved_state_registry_owner = 2131362391;
}
