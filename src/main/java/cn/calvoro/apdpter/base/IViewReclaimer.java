/*
 * Declares one callback through which an implementer receives a View to reclaim.
 */
package cn.calvoro.apdpter.base;

import android.view.View;

/**
 * Description:视图复用
 */

public interface IViewReclaimer {

	void reclaimView(View view);

}
