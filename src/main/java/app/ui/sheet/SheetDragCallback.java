/*
 * Drag callback shared by bottom and side sheets. Mode 0 casts sheet to BottomSheetBehavior and
 * any other mode casts it to SideSheetBehavior, and each override branches on that. tryCaptureView
 * decides whether a touched view may be dragged, the clamp methods bound each proposed position,
 * and onViewPositionChanged passes the new position back to the sheet. onViewReleased turns the
 * release velocities and position into a target state number, which goes to E or t with true. Mode
 * and sheet are fixed at construction, so a sheet of the wrong class fails with ClassCastException
 * on its first callback.
 */
package app.ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import app.reader.annotations.AnnotationUiUtils;

import app.ui3.UiHelpers2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import coordinator.SheetBehaviorBase;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import sheets.ConfigParser;

public final class SheetDragCallback extends UiHelpers2 {
    // 0 drives a BottomSheetBehavior, any other value a SideSheetBehavior
    public final int mode;
    /**
     * Read only through casts in each method, so its concrete class must match mode.
     */
    public final SheetBehaviorBase sheet;

    public SheetDragCallback(SheetBehaviorBase sheetBehaviorBase, int i) {
        super(19);
        this.mode = i;
        this.sheet = sheetBehaviorBase;
    }

    /**
     * Only drag state 1 acts. The bottom sheet calls C(1) when K is set, and the side sheet calls
     * r(1) when g is set; any other state or a cleared flag does nothing.
     */
    @Override
    public final void onViewDragStateChanged(int i) {
        switch (this.mode) {
            case 0:
                if (i == 1) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.sheet;
                    if (bottomSheetBehavior.K) {
                        bottomSheetBehavior.C(1);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (i == 1) {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
                    if (sideSheetBehavior.g) {
                        sideSheetBehavior.r(1);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Mode 0 forwards only the second int argument, i2, to u. The side sheet first adjusts the
     * margins of the view held in q, when that view and its MarginLayoutParams both exist.
     */
    @Override
    public final void onViewPositionChanged(View view, int i, int i2) {
        switch (this.mode) {
            case 0:
                ((BottomSheetBehavior) this.sheet).u(i2);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
                Reference reference = sideSheetBehavior.q;
                View view2 = reference != null ? (View) reference.get() : null;
                if (view2 != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                    if (marginLayoutParams != null) {
                        ConfigParser configParser = sideSheetBehavior.a;
                        int left = view.getLeft();
                        int right = view.getRight();
                        switch (configParser.edge) {
                            case 0:
                                // Edge 0: while the dragged view's left is at most behavior.m,
                                // leftMargin takes the view's right coordinate.
                                if (left <= configParser.behavior.m) {
                                    marginLayoutParams.leftMargin = right;
                                }
                                break;
                            default:
                                int i3 = configParser.behavior.m;
                                // Any other edge: rightMargin becomes m minus left, so m 1080 and
                                // left 900 give 180. When left exceeds m, the margin keeps its old
                                // value.
                                if (left <= i3) {
                                    marginLayoutParams.rightMargin = i3 - left;
                                }
                                break;
                        }
                        // setLayoutParams runs whenever the params are non-null, even when neither
                        // margin condition held.
                        view2.setLayoutParams(marginLayoutParams);
                    }
                }
                Set set = sideSheetBehavior.u;
                if (!set.isEmpty()) {
                    ConfigParser configParser2 = sideSheetBehavior.a;
                    switch (configParser2.edge) {
                        case 0:
                            configParser2.getChildWidth();
                            configParser2.getParentWidth();
                            break;
                        default:
                            int i4 = configParser2.behavior.m;
                            configParser2.getParentWidth();
                            break;
                    }
                    Iterator it = set.iterator();
                    if (it.hasNext()) {
                        it.next().getClass();
                        throw new ClassCastException();
                    }
                }
                return;
        }
    }

    /**
     * Mode 0 starts from state 6 and overrides it case by case. The inputs are the sign of f2, the
     * fields I, b and d, D(view, f2), and the distances from the view's top to x(), D, E and G;
     * the result goes to E(view, i, true).
     */
    @Override
    public final void onViewReleased(View view, float f, float f2) {
        switch (this.mode) {
            case 0: {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.sheet;
                int i = 6;
                // A negative f2 ends at 3 when b is set, or when b is clear and top is at most E;
                // otherwise 6 stays.
                if (!(f2 < 0.0f)) {
                    if (bottomSheetBehavior.I && bottomSheetBehavior.D(view, f2)) {
                        if (!(Math.abs(f) < Math.abs(f2)) || !(f2 > bottomSheetBehavior.d)) {
                            int top = view.getTop();
                            int i2 = bottomSheetBehavior.T;
                            if (top <= (bottomSheetBehavior.x() + i2) / 2) {
                                // 3 when b is set or top is nearer x() than E, else 6.
                                if (bottomSheetBehavior.b || Math.abs(view.getTop() - bottomSheetBehavior.x()) < Math.abs(view.getTop() - bottomSheetBehavior.E)) {
                                    i = 3;
                                }
                            } else {
                                i = 5;
                            }
                        } else {
                            i = 5;
                        }
                    } else if (f2 != 0.0f && !(Math.abs(f) > Math.abs(f2))) {
                        int top;
                        if (!bottomSheetBehavior.b && Math.abs((top = view.getTop()) - bottomSheetBehavior.E) < Math.abs(top - bottomSheetBehavior.G)) {
                            bottomSheetBehavior.getClass();
                        } else {
                            i = 4;
                        }
                    } else {
                        // When f2 is zero or |f| exceeds |f2|, the nearest anchor decides. With b
                        // set, nearer D than G gives 3, else 4. With b clear, E 500 and G 1500,
                        // top 900 is 400 from E and 600 from G, so 6 stays; top 1200 yields 4. A
                        // top below E yields 3 only when top is less than its distance to G.
                        int top = view.getTop();
                        if (bottomSheetBehavior.b) {
                            if (Math.abs(top - bottomSheetBehavior.D) < Math.abs(top - bottomSheetBehavior.G)) {
                                i = 3;
                            } else {
                                i = 4;
                            }
                        } else {
                            int i2 = bottomSheetBehavior.E;
                            if (top < i2) {
                                if (top < Math.abs(top - bottomSheetBehavior.G)) {
                                    i = 3;
                                } else {
                                    bottomSheetBehavior.getClass();
                                }
                            } else if (Math.abs(top - i2) < Math.abs(top - bottomSheetBehavior.G)) {
                                bottomSheetBehavior.getClass();
                            } else {
                                i = 4;
                            }
                        }
                    }
                } else if (!bottomSheetBehavior.b) {
                    int top = view.getTop();
                    System.currentTimeMillis();
                    bottomSheetBehavior.getClass();
                    if (top <= bottomSheetBehavior.E) {
                        i = 3;
                    }
                } else {
                    i = 3;
                }
                bottomSheetBehavior.getClass();
                bottomSheetBehavior.E(view, i, true);
                return;
            }
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
                int i;
                // The release flag is set by a positive f on edge 0 or a negative f on any other
                // edge, and a set flag settles at 3 straight away.
                switch (sideSheetBehavior.a.edge) {
                    case 0:
                        i = f > 0.0f ? 1 : 0;
                        break;
                    default:
                        i = f < 0.0f ? 1 : 0;
                        break;
                }
                int i5;
                if (i == 0) {
                    ConfigParser configParser = sideSheetBehavior.a;
                    int i2;
                    switch (configParser.edge) {
                        case 0: {
                            float f3 = view.getLeft();
                            SideSheetBehavior sideSheetBehavior2 = configParser.behavior;
                            // Adds k times f to the view's left (edge 0) or right (other edges). A
                            // magnitude above 0.5 goes on to the fling and position tests;
                            // otherwise the nearest-width test below runs.
                            float abs = Math.abs(sideSheetBehavior2.k * f + f3);
                            sideSheetBehavior2.getClass();
                            i2 = abs > 0.5f ? 1 : 0;
                            break;
                        }
                        default: {
                            float f3 = view.getRight();
                            SideSheetBehavior sideSheetBehavior2 = configParser.behavior;
                            float abs = Math.abs(sideSheetBehavior2.k * f + f3);
                            sideSheetBehavior2.getClass();
                            i2 = abs > 0.5f ? 1 : 0;
                            break;
                        }
                    }
                    if (i2 != 0) {
                        int i3;
                        switch (sideSheetBehavior.a.edge) {
                            case 0:
                                // A horizontal fling needs |f| above both |f2| and 500, and it
                                // settles at 5; both edges use the same test.
                                i3 = Math.abs(f) > Math.abs(f2) && Math.abs(f) > 500 ? 1 : 0;
                                break;
                            default:
                                i3 = Math.abs(f) > Math.abs(f2) && Math.abs(f) > 500 ? 1 : 0;
                                break;
                        }
                        if (i3 == 0) {
                            ConfigParser configParser3 = sideSheetBehavior.a;
                            int i4;
                            switch (configParser3.edge) {
                                case 0:
                                    // Without a fling, position decides. Edge 0 gives 5 when right
                                    // is below half of parent width minus child width: parent 1080
                                    // and child 400 give 340, so right 300 yields 5. Other edges
                                    // give 5 when left exceeds half of parent width plus m;
                                    // otherwise 3.
                                    i4 = view.getRight() < (configParser3.getParentWidth() - configParser3.getChildWidth()) / 2 ? 1 : 0;
                                    break;
                                default: {
                                    int left = view.getLeft();
                                    int m = configParser3.behavior.m;
                                    i4 = left > (configParser3.getParentWidth() + m) / 2 ? 1 : 0;
                                    break;
                                }
                            }
                            i5 = i4 == 0 ? 3 : 5;
                        } else {
                            i5 = 5;
                        }
                    } else if (f == 0.0f || !(Math.abs(f) > Math.abs(f2))) {
                        int left = view.getLeft();
                        i5 = Math.abs(left - sideSheetBehavior.a.getParentWidth()) < Math.abs(left - sideSheetBehavior.a.getChildWidth()) ? 3 : 5;
                    } else {
                        i5 = 5;
                    }
                } else {
                    i5 = 3;
                }
                sideSheetBehavior.t(view, i5, true);
                return;
            }
        }
    }

    /**
     * The bottom sheet refuses while L is 1 or a0 is set. It also refuses while L is 3, pointer i
     * equals Y and the view held in V can still scroll up; otherwise it accepts only the view held
     * in U. The side sheet refuses while h is 1 and otherwise accepts only the view held in p. A
     * missing or cleared reference always refuses.
     */
    @Override
    public final boolean tryCaptureView(View view, int i) {
        Reference reference;
        View view2;
        switch (this.mode) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.sheet;
                int i2 = bottomSheetBehavior.L;
                if (i2 == 1 || bottomSheetBehavior.a0) {
                    return false;
                }
                if (i2 == 3 && bottomSheetBehavior.Y == i && (reference = bottomSheetBehavior.V) != null && (view2 = (View) reference.get()) != null && view2.canScrollVertically(-1)) {
                    return false;
                }
                System.currentTimeMillis();
                Reference reference2 = bottomSheetBehavior.U;
                return (reference2 == null || reference2.get() != view) ? false : true;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
                if (sideSheetBehavior.h == 1) {
                    return false;
                }
                Reference reference3 = sideSheetBehavior.p;
                return reference3 != null && reference3.get() == view;
        }
    }

    /**
     * Mode 0 returns the current left, which pins horizontal movement. The side sheet passes the
     * proposed i to clampInt with bounds -l and o on edge 0, or the parent width and m on other
     * edges.
     */
    @Override
    public final int clampViewPositionHorizontal(View view, int i) {
        switch (this.mode) {
            case 0:
                return view.getLeft();
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
                ConfigParser configParser = sideSheetBehavior.a;
                int lowerBound;
                switch (configParser.edge) {
                    case 0:
                        lowerBound = -configParser.behavior.l;
                        break;
                    default:
                        lowerBound = configParser.getParentWidth();
                        break;
                }
                ConfigParser configParser2 = sideSheetBehavior.a;
                int upperBound;
                switch (configParser2.edge) {
                    case 0:
                        upperBound = configParser2.behavior.o;
                        break;
                    default:
                        upperBound = configParser2.behavior.m;
                        break;
                }
                return AnnotationUiUtils.clampInt(i, lowerBound, upperBound);
        }
    }

    /**
     * Mode 0 passes i to clampInt with x() as the lower bound and getViewHorizontalDragRange as
     * the upper bound. The side sheet returns the current top, which pins vertical movement.
     */
    @Override
    public final int clampViewPositionVertical(View view, int i) {
        switch (this.mode) {
            case 0:
                return AnnotationUiUtils.clampInt(i, ((BottomSheetBehavior) this.sheet).x(), getViewHorizontalDragRange());
            default:
                return view.getTop();
        }
    }

    /**
     * This switch tests for 1, not 0. Mode 1 returns l plus o, while mode 0 and any mode other
     * than 0 or 1 use the superclass result.
     */
    @Override
    public int getOrderedChildIndex(View view) {
        switch (this.mode) {
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
                return sideSheetBehavior.l + sideSheetBehavior.o;
            default:
                return super.getOrderedChildIndex(view);
        }
    }

    @Override
    public int getViewHorizontalDragRange() {
        switch (this.mode) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.sheet;
                if (bottomSheetBehavior.I) {
                    return bottomSheetBehavior.T;
                }
                return bottomSheetBehavior.G;
            default:
                return super.getViewHorizontalDragRange();
        }
    }
}
