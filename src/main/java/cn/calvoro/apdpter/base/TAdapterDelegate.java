/*
 * Per-position adapter queries: enabled state, view type count and holder class.
 */
package cn.calvoro.apdpter.base;

public interface TAdapterDelegate {

	boolean enabled(int pos);

	int getViewTypeCount();

	Class<? extends TViewHolder> viewHolderAtPosition(int position);

}
