package com.quavanex.truecaller.mobailetracker.mobailelocator.tracker.ADS.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the nearest page to the start edge of the row instead of its centre. At the end of the
 * row nothing snaps, so the last page can stay fully in view.
 */
public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        OrientationHelper helper = helper(layoutManager);
        int distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        return layoutManager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        View child = manager.findViewByPosition(first);
        OrientationHelper helper = helper(layoutManager);
        // The first page wins while at least half of it shows; otherwise the next one does.
        if ((helper.getDecoratedEnd(child) - helper.getStartAfterPadding()) * 2 >= helper.getDecoratedMeasurement(child)) {
            return child;
        }
        return manager.findViewByPosition(first + 1);
    }
}
