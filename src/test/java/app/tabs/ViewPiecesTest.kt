/*
 * Tests pieces of the layout and animation code against real views in a Material-themed
 * Robolectric context. The constraint test sets up widgets and checks what ConstraintMeasurer
 * writes back to them and to the root. The fab test drives the transformation animator listeners
 * by calling their callbacks directly and reads the resulting visibility, alpha and behavior
 * state. The tab test calls the indicator animators at chosen fractions and checks the drawable's
 * bounds and alpha, then checks that TabScrollListener moves a scrollable TabLayout.
 */
package app.tabs

import android.animation.*
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.View.*
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.fab.*
import com.google.android.material.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.transformation.*
import constraint.ConstraintMeasurer
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import widgets.ConstraintWidget
import widgets.ConstraintWidget.DimensionBehaviour.*
import widgets.WidgetContainer

@RunWith(RobolectricTestRunner::class)
class ViewPiecesTest {
    /**
     * FloatingActionButton and TabLayout need a Material theme on their context.
     */
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar)

    @Test
    fun constraintMeasure() {
        val root = WidgetContainer()
        val m = ConstraintMeasurer(root)
        // Both sides are MATCH_CONSTRAINT with a ratio of 2; only the horizontal side uses default
        // 4.
        val w = ConstraintWidget().apply { dimensionBehaviour = arrayOf(MATCH_CONSTRAINT, MATCH_CONSTRAINT); dimensionRatio = 2f; matchConstraintDefault = intArrayOf(4, 0) }
        assertTrue(m.measureWidget(2, w) { _, s -> // a ratio side with default 4 is shown as fixed
            assertEquals("FIXED MATCH_CONSTRAINT 2", "${s.horizontalBehavior} ${s.verticalBehavior} ${s.layoutPass}")
            s.measuredWidth = 80; s.measuredHeight = 40; s.baseline = 30; s.measured = true })
        // The measured values are copied onto the widget, and the measure's layoutPass is reset to
        // 0 afterwards.
        assertEquals(listOf(80, 40, 30, 0), listOf(w.width, w.height, w.baselineDistance, m.measure.layoutPass))
        val child = WidgetContainer().apply { minWidth = -5; minHeight = 40 }
        // The width becomes 300, and the negative minWidth is raised to 0 while minHeight keeps
        // 40. The root takes optimization level 7, and its layout count rises to 1.
        m.layoutChild(child, 7, 300, 200)
        assertEquals(listOf(300, 0, 40, 7, 1), listOf(child.width, child.minWidth, child.minHeight, root.optimizationLevel, root.layoutCount))
        root.children += listOf(w, ConstraintWidget(), ConstraintWidget().apply { dimensionBehaviour = arrayOf(FIXED, MATCH_CONSTRAINT) })
        // The second call still leaves two entries, so the list is rebuilt and not appended to.
        // Only widgets with MATCH_CONSTRAINT on some side are collected.
        m.collectMatchWidgets(root); m.collectMatchWidgets(root)
        assertEquals(listOf(w, root.children[2]), m.matchConstraintWidgets)
    }

    @Test
    fun fabListeners() {
        val fab = View(ctx); val box = View(ctx); val scrim = View(ctx); val anim = ValueAnimator()
        val behavior = FabTransformationSheetBehavior()
        // Starting with true shows fab and hides box with alpha 0.
        FabTransformListener(behavior, true, fab.apply { visibility = INVISIBLE }, box).onAnimationStart(anim)
        assertEquals(listOf(VISIBLE, INVISIBLE, 0), listOf(fab.visibility, box.visibility, box.alpha.toInt()))
        // Ending with false reverses that: fab is hidden and box is shown at full alpha.
        FabTransformListener(behavior, false, fab, box).onAnimationEnd(anim)
        assertEquals(listOf(INVISIBLE, VISIBLE, 1), listOf(fab.visibility, box.visibility, box.alpha.toInt()))
        // A null first argument is accepted; ending with false hides the scrim.
        ScrimTransformListener(null, false, scrim).onAnimationEnd(anim)
        assertEquals(INVISIBLE, scrim.visibility)
        // currentAnimation is private, so reflection sets it and reads it back.
        val field = ExpandableTransformationBehavior::class.java.getDeclaredField("currentAnimation").apply { isAccessible = true }
        field.set(behavior, AnimatorSet())
        TransformationEndListener(behavior).onAnimationEnd(anim)
        assertNull(field.get(behavior))
        // runs once; collapses the sheet when the behavior's state (0) is the hint
        val button = FloatingActionButton(ctx)
        val sheet = FrameLayout(ctx).apply { addView(button) }
        for ((hint, after) in listOf(1 to VISIBLE, 0 to INVISIBLE)) {
            // A new listener is added on each pass, because the one before removes itself after
            // its first call.
            sheet.viewTreeObserver.addOnPreDrawListener(ExpandablePreDrawListener(behavior, sheet, hint, button))
            assertTrue(sheet.viewTreeObserver.dispatchOnPreDraw()) // cancels this draw
            assertFalse(sheet.viewTreeObserver.dispatchOnPreDraw()) // and is gone
            assertEquals(after, sheet.visibility)
        }
    }

    @Test
    fun tabAnimators() {
        val tabs = TabLayout(ctx)
        fun v(l: Int, r: Int) = View(ctx).apply { layout(l, 0, r, 48) }
        val a = v(0, 100); val b = v(100, 250); val d = GradientDrawable()
        fun bounds() = listOf(d.bounds.left, d.bounds.right, d.alpha)
        // Below a fraction of 0.5 the bounds are the first tab's, above it they are the second's.
        // Alpha is 127, about half of 255, at both 0.25 and 0.75.
        TabIndicatorFadeAnimator().b(tabs, a, b, 0.25f, d); assertEquals(listOf(0, 100, 127), bounds())
        TabIndicatorFadeAnimator().b(tabs, a, b, 0.75f, d); assertEquals(listOf(100, 250, 127), bounds())
        // the leading edge runs ahead, either way
        TabIndicatorScaleAnimator().b(tabs, a, b, 0.5f, d); assertEquals(listOf(29, 206, 127), bounds())
        TabIndicatorScaleAnimator().b(tabs, b, a, 0.5f, d); assertEquals(listOf(29, 206, 127), bounds())
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        // Twelve tabs in scrollable mode make the content wider than 300 px. Without that,
        // HorizontalScrollView would clamp the scroll to 0.
        repeat(12) { tabs.addTab(tabs.newTab().setText("Tab number $it")) }
        tabs.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(48, MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 300, 48)
        // Setting the fraction to 0.5 gives 60 out of 0 to 120, which the listener applies as
        // scrollX.
        ValueAnimator.ofInt(0, 120).apply { addUpdateListener(TabScrollListener(tabs)); setCurrentFraction(0.5f) }
        assertEquals(60, tabs.scrollX)
    }
}
