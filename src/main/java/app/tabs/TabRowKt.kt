/*
 * Wraps Material's scrollable and fixed tab rows so that the indicator receives each tab's
 * measured content width as well as Material's tab positions. TabRowWithData builds on the
 * scrollable row and TabRowWithContent on the fixed one. Both emit one TabIndicatorRow per index
 * from 0 until tabsData.size and wrap each tab's content in a Box. That Box's size callback writes
 * the width into a remembered snapshot list, which is then passed to indicatorContent. Entries
 * stay at 0.dp until their tab has been laid out once.
 */
package app.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow as MaterialScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow as MaterialTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.TabsData
import app.theme.TabSelectedContentColor
import app.theme.TabUnselectedContentColor

/**
 * Default tab height used by TabIndicatorRow; neither row in this file overrides it, so all of
 * their tabs are this tall.
 */
private val TabHeight = 48.dp

/**
 * Pass-through to Material's ScrollableTabRow. The default indicator reads
 * tabPositions[selectedTabIndex], so the selected index must be within the tab count or that
 * lookup throws.
 */
@Composable
fun ScrollableTabRow(
  selectedTabIndex: Int,
  modifier: Modifier = Modifier,
  containerColor: Color = MaterialTheme.colors.b(),
  contentColor: Color = MaterialTheme.colors.primarySurface,
  edgePadding: Dp = DefaultEdgePadding,
  indicator: @Composable (
    List<TabPosition>
  ) -> Unit = { tabPositions ->
    TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
  },
  divider: @Composable () -> Unit = {},
  tabs: @Composable () -> Unit,
) {
  // The arguments are positional, so their order must match Material's parameter list;
  // containerColor fills its background colour slot.
  MaterialScrollableTabRow(
    selectedTabIndex,
    modifier,
    containerColor,
    contentColor,
    edgePadding,
    indicator,
    divider,
    tabs
  )
}

/**
 * Scrollable row whose indicator also receives the measured width of each tab. Clicking tab i
 * reports i through onTabClick. Selection comes entirely from the caller's selectedTabIndex, so
 * nothing changes until the caller passes a new index.
 */
@Composable
fun TabRowWithData(
  tabsData: TabsData,
  selectedTabIndex: Int,
  onTabClick: (Int) -> Unit,
  modifier: Modifier = Modifier,
  tabPadding: Dp = TabPadding,
  indicatorContent: @Composable (List<TabPosition>, List<TabSize>) -> Unit = { tabPositions, _ ->
    TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
  },
  tabContent: @Composable (Int, Boolean) -> Unit,
) {
  // Read here because LocalDensity can only be read during composition, while the size callback
  // runs later, during layout.
  val density: Density = LocalDensity.current
  // Sized once from tabsData.size; entry i belongs to tab i.
  val tabStates = rememberTabStates(count = tabsData.size)
  ScrollableTabRow(selectedTabIndex = selectedTabIndex,
    modifier = modifier,
    indicator = { tabPositions: List<TabPosition> ->
      indicatorContent(tabPositions, tabStates)
    },
    tabs = {
      for (index in 0 until tabsData.size) {
        val selected = index == selectedTabIndex
        // Example: a tab whose content measures 300 px at density 2.0 is stored as
        // TabSize(150.dp).
        TabIndicatorRow(
          selected = selected,
          onClick = { onTabClick(index) },
          padding = tabPadding,
        ) {
          // Records the measured width of each tab for the indicator
          Box(
            Modifier.onSizeChanged { size ->
              tabStates[index] = with(density) { TabSize(size.width.toDp()) }
            }
          ) {
            tabContent(index, selected)
          }
        }
      }
    })
}

/**
 * Same pass-through as ScrollableTabRow, but for Material's fixed row, which shares the width
 * equally between tabs and has no edge padding.
 */
@Composable
fun TabRow(
  selectedTabIndex: Int,
  modifier: Modifier = Modifier,
  containerColor: Color = MaterialTheme.colors.b(),
  contentColor: Color = MaterialTheme.colors.primarySurface,
  divider: @Composable () -> Unit = {},
  indicator: @Composable (
    List<TabPosition>
  ) -> Unit = { tabPositions ->
    TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
  },
  tabs: @Composable () -> Unit,
) {
  MaterialTabRow(
    selectedTabIndex,
    modifier,
    containerColor,
    contentColor,
    indicator,
    divider,
    tabs
  )
}

/**
 * Fixed-row counterpart of TabRowWithData. Tabs get the default TabPadding, and tabContent
 * receives only the index, not the selected flag.
 */
@Composable
fun TabRowWithContent(
  tabsData: TabsData,
  selectedTabIndex: Int,
  onTabClick: (Int) -> Unit,
  modifier: Modifier = Modifier,
  indicatorContent: @Composable (List<TabPosition>, List<TabSize>) -> Unit = { tabPositions, _ ->
    TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
  },
  tabContent: @Composable (Int) -> Unit,
) {
  val density = LocalDensity.current
  // Holds the measured TabSize widths that are passed to indicatorContent as its second argument.
  val tabPositions = rememberTabStates(count = tabsData.size)
  TabRow(
    selectedTabIndex = selectedTabIndex,
    modifier = modifier,
    indicator = { positions: List<TabPosition> ->
      indicatorContent(positions, tabPositions)
    },
    tabs = {
      for (index in 0 until tabsData.size) {
        TabIndicatorRow(
          selected = index == selectedTabIndex,
          onClick = { onTabClick(index) },
        ) {
          // Records the measured width of each tab for the indicator
          Box(
            Modifier.onSizeChanged { size ->
              tabPositions[index] = with(density) { TabSize(size.width.toDp()) }
            }
          ) {
            tabContent(index)
          }
        }
      }
    }
  )
}

/**
 * Material Tab forced to the given height, with its content in a Column padded horizontally by
 * padding; selected picks between the two content colours.
 */
@Composable
private fun TabIndicatorRow(
  selected: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  padding: Dp = TabPadding,
  height: Dp = TabHeight,
  selectedContentColor: Color = TabSelectedContentColor,
  unselectedContentColor: Color = TabUnselectedContentColor,
  content: @Composable ColumnScope.() -> Unit,
) {
  Tab(
    selected = selected,
    onClick = onClick,
    modifier = modifier.height(height),
    enabled = enabled,
    selectedContentColor = selectedContentColor,
    unselectedContentColor = unselectedContentColor,
  ) {
    Column(Modifier.padding(horizontal = padding), content = content)
  }
}

// One zero-width entry per tab, remembered across recompositions
@Composable
private fun rememberTabStates(count: Int): SnapshotStateList<TabSize> =
  remember {
    // As a snapshot list, each write from onSizeChanged counts as a state change, so composables
    // reading an entry, such as an indicator, recompose with the new width.
    val data = mutableStateListOf<TabSize>()
    for (index in 0 until count) {
      data.add(TabSize(0.dp))
    }
    data
  }
