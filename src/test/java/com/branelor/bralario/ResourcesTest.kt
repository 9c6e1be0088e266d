/*
 * Checks the resource wiring under a plain Application, so none of the app's startup runs. The
 * held attribute-id arrays must equal androidx.core's styleables, and a layout must inflate
 * through DataBindingUtil into the expected binding, with its fields bound to the layout's views.
 */
package com.branelor.bralario

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.CardToolbarBindingImpl
import app.ui.attributes.StyleableAttributes
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The resources alone, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun heldAttributeIdsNameTheLibraryAttributesTheyWereLinkedFor() {
        val resources = RuntimeEnvironment.getApplication().resources
        // Entry names pin single indexes: position 3 of themeAttrs is alpha, position 4 is lStar,
        // and position 9 of shapeAttrs is ttcIndex, so reordering either array fails here.
        assertEquals("alpha", resources.getResourceEntryName(StyleableAttributes.themeAttrs[3]))
        assertEquals("lStar", resources.getResourceEntryName(StyleableAttributes.themeAttrs[4]))
        assertEquals("ttcIndex", resources.getResourceEntryName(StyleableAttributes.shapeAttrs[9]))
        // Whole-array equality against the library's styleables catches any id that is added,
        // dropped or shifted, beyond the few indexes checked above.
        assertArrayEquals(androidx.core.R.styleable.ColorStateListItem, StyleableAttributes.themeAttrs)
        assertArrayEquals(androidx.core.R.styleable.FontFamily, StyleableAttributes.motionAttrs)
        assertArrayEquals(androidx.core.R.styleable.FontFamilyFont, StyleableAttributes.shapeAttrs)
        assertArrayEquals(androidx.core.R.styleable.GradientColor, StyleableAttributes.textAttrs)
        assertArrayEquals(androidx.core.R.styleable.GradientColorItem, StyleableAttributes.iconAttrs)
        assertEquals("Bralario", resources.getString(R.string.app_name))
    }

    @Test
    fun aProjectLayoutInflatesThroughDataBindingUtilIntoItsBindingClass() {
        // The app theme is applied so that theme attributes the layout refers to can resolve
        // during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor)
        val binding = DataBindingUtil.inflate<CardToolbarBindingImpl>(
            LayoutInflater.from(context), R.layout.rooms_forms_detail_fragment, null, false
        )
        assertTrue(binding is CardToolbarBindingImpl)
        // assertSame requires each binding field to be the very view instance that a lookup by id
        // finds in the inflated tree.
        assertSame(binding.root.findViewById(R.id.toolbar), binding.toolbar)
        assertSame(binding.root.findViewById(R.id.card), binding.card)
        assertSame(binding.root.findViewById(R.id.tv_description), binding.tvDescription)
    }
}
