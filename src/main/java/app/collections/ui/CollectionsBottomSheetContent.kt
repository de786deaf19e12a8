/*
 * Builds the body of a collections bottom sheet as a composable lambda that takes the sheet scope,
 * a composer and change flags. When collectionState holds a CollectionItem, it first shows
 * collectionItemMenu for that item. It then emits one column holding a header row with the manage
 * title and button, the add row, a second header row for the user's collections, and then either
 * an empty view or collectionItemsList. Each callback object handed to a child is created when P
 * returns the empty marker, and is rebuilt only when f reports a change in a callback it captures.
 * collectionState and sizeState are read here and also passed into the list's selection callback,
 * so the list and the item menu share them.
 */
package app.collections.ui

import androidx.compose.runtime.j1_2

import app.bookmark.SettingsSheetContent
import app.compose.lambda.SelectionStateSetter
import app.compose.lambda.SequenceAction
import app.engine.EngineState
import app.pager.PagerStateAction
import app.reader7.ActionDispatcher
import app.reader7.CallbackAdapter
import app.time.TimeAction
import app.ui.theme.Dimensions

import publication.CollectionAddItem
import publication.CollectionItem
import publication.CollectionRemoveItem

import c3.u_2

import com.evderio.reader.app.R

import app.reader2.o1_2
import app.reader2.o6_2

import app.insets.b1_2
import app.insets.t_2
import app.insets.u1_2
import app.insets.w_2
import app.insets.x1_2
import app.insets.y2_2

import j3.b0_2

import app.ui3.g0_2

import u1.r_2

import u2.m_2

import w.a0_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.j

/**
 * Holds the sheet's inputs: the two j1_2 states, the b1_2 state passed only to collectionItemMenu,
 * five callbacks, and the raw collections list that is filtered before display. The item whose
 * menu is shown comes from collectionState, not from selectedCollectionState.
 */
class CollectionsBottomSheetContent(
    val dimens: Dimensions,
    val collectionState: j1_2,
    val onCollectionSelected: (Any?) -> Unit,
    val onCreateCollection: (Any?) -> Unit,
    val onRemoveCollection: (Any?) -> Unit,
    val selectedCollectionState: b1_2,
    val sizeState: j1_2,
    val onManage: () -> Unit,
    val collections: List<EngineState>,
    val onYourCollections: () -> Unit,
) : Function3<w_2, androidx.compose.runtime.p, Int, Unit> {
    /**
     * Runs the body only when the check on changed passes; otherwise the whole body is skipped and
     * only V is called.
     */
    override fun invoke(
        sheetScope: w_2,
        composer: androidx.compose.runtime.p,
        changed: Int
    ) {
        val composerImpl = composer as androidx.compose.runtime.w_2
        // Masking with 0x11 keeps bits 0 and 4, and the result equals 16 only when bit 4 is set
        // and bit 0 is clear. For example, changed = 16 gives false as the second argument, while
        // 17 or 0 gives true.
        if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
            // Despite its name, this local holds this.collectionState, not the
            // selectedCollectionState field. It is cast to CollectionItem?, so any other non-null
            // value throws ClassCastException.
            val selectedCollectionState = this.collectionState
            val collectionItem = selectedCollectionState.value as CollectionItem?
            val onRemoveCollection = this.onRemoveCollection
            val sizeState = this.sizeState
            // The empty marker is compared by identity with what P returns, to decide whether a
            // callback object must be created and stored with m0.
            val empty = androidx.compose.runtime.o_2.b
            // Each branch passes b0 its own constant and ends with q(false), so the null case
            // still brackets an empty region with the same calls.
            if (collectionItem == null) {
                composerImpl.b0(-1349980646)
                composerImpl.q(false)
            } else {
                composerImpl.b0(-1349980645)
                // This is read only in the non-null branch. sizeState must hold an a2.e_2 here or
                // the cast fails, and its field a goes to collectionItemMenu as the first
                // argument.
                val size = (sizeState.value as a2.e_2).a
                // The state is re-read rather than reusing collectionItem, and the !! relies on
                // the value still being non-null after the check above.
                val selectedItem = (selectedCollectionState.value as CollectionItem?)!!
                // The dismiss action captures only collectionState, so it is built once when P
                // returns empty and never rebuilt, unlike the callbacks below that check f first.
                var onDismiss = composerImpl.P()
                if (onDismiss === empty) {
                    onDismiss = PagerStateAction(
                        selectedCollectionState,
                        27
                    )
                    composerImpl.m0(onDismiss)
                }
                // Passes this.selectedCollectionState, the b1_2 field, alongside the three item
                // callbacks and the dismiss action.
                collectionItemMenu(
                    size,
                    selectedItem,
                    this.onCollectionSelected,
                    this.onCreateCollection,
                    onRemoveCollection,
                    onDismiss as () -> Unit,
                    this.selectedCollectionState,
                    composerImpl,
                    196608
                )
                composerImpl.q(false)
            }
            val modifierCompanion = r_2
            val dimens = this.dimens
            // mediumSpace actually holds spaceSemiLarge and is given to b_2.i for the column
            // modifier. mediumSpace2 holds spaceMedium and is passed to c_2.f for each y2_2 call
            // placed between sections.
            val mediumSpace = dimens.spaceSemiLarge
            val cornerRadiusSemiLarge = dimens.cornerRadiusSemiLarge
            val mediumSpace2 = dimens.spaceMedium
            // The column modifier chains b_2.i on the companion into l_2.S, which also takes l_2.R
            // of the composer and true.
            val columnModifier = android.support.v4.media.session.l_2.S(
                androidx.compose.foundation.layout.b_2.i(
                    modifierCompanion,
                    mediumSpace
                ),
                android.support.v4.media.session.l_2.R(composerImpl),
                true
            )

            // Scrollable column holding the whole sheet
            val columnPolicy = t_2.a(
                h0.j_2.c,
                u1.c_2.n,
                composerImpl,
                0
            )
            // The hash and locals are read before f0. The same sequence (read, f0, k or p0, then
            // four setter steps) repeats for both rows below, and all three copies follow this
            // order.
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = g0_2.M(
                composerImpl,
                columnModifier
            )
            val nodeFactory = m_2.b
            composerImpl.f0()
            // S selects between calling k with the node factory and calling p0.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = m_2.f
            androidx.compose.runtime.b_2.E(
                composerImpl,
                columnPolicy,
                setMeasurePolicy
            )
            val setLocals = m_2.e
            androidx.compose.runtime.b_2.E(
                composerImpl,
                columnLocals,
                setLocals
            )
            val setCompositeKeyHash = m_2.g
            // The key hash goes through a0_2.o only when S is true or the value P returns differs
            // from columnHash; otherwise that step is skipped.
            if (composerImpl.S || composerImpl.P() != columnHash) {
                a0_2.o(
                    columnHash,
                    composerImpl,
                    columnHash,
                    setCompositeKeyHash
                )
            }
            val setModifier = m_2.d
            androidx.compose.runtime.b_2.E(
                composerImpl,
                columnMaterialized,
                setModifier
            )

            // Header row: title and manage button
            val rowArrangement = h0.j_2.a
            val centerVertically = u1.c_2.l
            // The header row uses the rowArrangement and centerVertically values, which the "Your
            // collections" row reuses.
            val headerRowPolicy = u1_2.a(
                rowArrangement,
                centerVertically,
                composerImpl,
                48
            )
            val headerRowHash = composerImpl.T.hashCode()
            val headerRowLocals = composerImpl.l()
            val headerRowMaterialized = g0_2.M(
                composerImpl,
                modifierCompanion
            )
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.E(
                composerImpl,
                headerRowPolicy,
                setMeasurePolicy
            )
            androidx.compose.runtime.b_2.E(
                composerImpl,
                headerRowLocals,
                setLocals
            )
            if (composerImpl.S || composerImpl.P() != headerRowHash) {
                a0_2.o(
                    headerRowHash,
                    composerImpl,
                    headerRowHash,
                    setCompositeKeyHash
                )
            }
            androidx.compose.runtime.b_2.E(
                composerImpl,
                headerRowMaterialized,
                setModifier
            )
            val rowScope = x1_2.INSTANCE
            // TimeAction(8) is created at most once, when P returns empty, and is passed to u_2.b
            // with false to build the title modifier.
            var manageTitleSemantics = composerImpl.P()
            if (manageTitleSemantics === empty) {
                manageTitleSemantics = TimeAction(8)
                composerImpl.m0(manageTitleSemantics)
            }
            val manageTitleModifier = u_2.b(
                modifierCompanion,
                false,
                manageTitleSemantics as (Any?) -> Unit
            )
            val stringResource = androidx.media3.session.legacy.b_2.c0(
                R.string.collection_manage_collections_menu,
                composerImpl
            )
            // Both row titles use field g of o1_2.c(composer) and the b0_2.i value, so a change to
            // one title's look should be mirrored in the other.
            val titleStyle = o1_2.c(composerImpl).g
            val titleWeight = b0_2.i
            o6_2.b(
                stringResource,
                manageTitleModifier,
                0L,
                0L,
                titleWeight,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                titleStyle,
                composerImpl,
                1572864,
                0,
                131004
            )
            // The y2_2 call with rowScope.a(modifier, 1.0f) sits between the title and the button
            // in both header rows.
            y2_2.b(
                composerImpl,
                rowScope.a(
                    modifierCompanion,
                    1.0f
                )
            )
            // The button modifier is built from cornerRadiusSemiLarge via c_2.j, and the second
            // header row builds its button modifier the same way.
            val manageButtonModifier = androidx.compose.foundation.layout.c_2.j(
                modifierCompanion,
                cornerRadiusSemiLarge
            )
            // The button content is built from SettingsSheetContent(dimens, 19) under the fixed
            // key passed to q1.h_2.e.
            val manageButtonContent = q1.h_2.e(
                -1745254397,
                SettingsSheetContent(dimens, 19),
                composerImpl
            )
            val onManage = this.onManage
            // onManage goes in directly as the first argument with no wrapper, so a new onManage
            // instance reaches the button as is.
            f1.j_2.d(
                onManage,
                manageButtonModifier,
                false,
                null,
                null,
                manageButtonContent,
                composerImpl,
                1572864,
                60
            )
            // q(true) pairs with the header row's f0, so the y2_2 call and the add row that follow
            // are emitted in the column again.
            composerImpl.q(true)
            y2_2.b(
                composerImpl,
                androidx.compose.foundation.layout.c_2.f(
                    modifierCompanion,
                    mediumSpace2
                )
            )
            val addItem = CollectionAddItem
            // Kotlin's or on Booleans does not short-circuit, so f is called for both callbacks on
            // every pass. With || the second call would be skipped whenever the first reports a
            // change.
            val addClickChanged = composerImpl.f(onManage) or composerImpl.f(onRemoveCollection)
            var onAddClick = composerImpl.P()
            if (addClickChanged || onAddClick === empty) {
                // ActionDispatcher captures onManage and onRemoveCollection, so a change to either
                // one rebuilds it.
                onAddClick = ActionDispatcher(
                    onManage,
                    onRemoveCollection,
                    2
                )
                composerImpl.m0(onAddClick)
            }
            // The add row gets the CollectionAddItem object as its item, null in the first and
            // fifth positions, and false.
            collectionMenuRow(
                null,
                addItem,
                false,
                onAddClick as (Any?) -> Unit,
                null,
                composerImpl,
                384,
                17
            )
            y2_2.b(
                composerImpl,
                androidx.compose.foundation.layout.c_2.f(
                    modifierCompanion,
                    mediumSpace2
                )
            )

            // "Your collections" row
            val listHeaderModifier = androidx.compose.foundation.layout.b_2.k(
                modifierCompanion,
                0.0f,
                mediumSpace2,
                1
            )
            // The "Your collections" row is laid out like the header row, but its modifier comes
            // from b_2.k with spaceMedium as the second value instead of the bare companion.
            val listHeaderPolicy = u1_2.a(
                rowArrangement,
                centerVertically,
                composerImpl,
                48
            )
            val listHeaderHash = composerImpl.T.hashCode()
            val listHeaderLocals = composerImpl.l()
            val listHeaderMaterialized = g0_2.M(
                composerImpl,
                listHeaderModifier
            )
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.E(
                composerImpl,
                listHeaderPolicy,
                setMeasurePolicy
            )
            androidx.compose.runtime.b_2.E(
                composerImpl,
                listHeaderLocals,
                setLocals
            )
            if (composerImpl.S || composerImpl.P() != listHeaderHash) {
                a0_2.o(
                    listHeaderHash,
                    composerImpl,
                    listHeaderHash,
                    setCompositeKeyHash
                )
            }
            androidx.compose.runtime.b_2.E(
                composerImpl,
                listHeaderMaterialized,
                setModifier
            )
            // TimeAction(9) follows the same create-once rule as the manage title's TimeAction(8).
            var yourTitleSemantics = composerImpl.P()
            if (yourTitleSemantics === empty) {
                yourTitleSemantics = TimeAction(9)
                composerImpl.m0(yourTitleSemantics)
            }
            val yourTitleModifier = u_2.b(
                modifierCompanion,
                false,
                yourTitleSemantics as (Any?) -> Unit
            )
            o6_2.b(
                androidx.media3.session.legacy.b_2.c0(
                    R.string.collection_your_collections_menu,
                    composerImpl
                ),
                yourTitleModifier,
                0L,
                0L,
                titleWeight,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                o1_2.c(composerImpl).g,
                composerImpl,
                1572864,
                0,
                131004
            )
            y2_2.b(
                composerImpl,
                rowScope.a(
                    modifierCompanion,
                    1.0f
                )
            )
            val yourButtonModifier = androidx.compose.foundation.layout.c_2.j(
                modifierCompanion,
                cornerRadiusSemiLarge
            )
            val onYourCollections = this.onYourCollections
            // Uses the same non-short-circuit check as the add row, this time over onManage and
            // onYourCollections.
            val yourClickChanged = composerImpl.f(onManage) or composerImpl.f(onYourCollections)
            var onYourClick = composerImpl.P()
            if (yourClickChanged || onYourClick === empty) {
                // SequenceAction is built from the same two callbacks here and in the empty view,
                // but each site keeps its own instance with a different last argument (14 and 15).
                onYourClick = SequenceAction(onManage, onYourCollections, 14)
                composerImpl.m0(onYourClick)
            }
            // Unlike the manage button, the content here is the shared
            // ReaderCoroutineBlock.content value rather than one built in this method.
            f1.j_2.d(
                onYourClick as () -> Unit,
                yourButtonModifier,
                false,
                null,
                null,
                ReaderCoroutineBlock.content,
                composerImpl,
                1572864,
                60
            )
            // Closes the "Your collections" row, so the list or empty view below belongs to the
            // column.
            composerImpl.q(true)

            // Only real collections are listed; the add/remove entries are left out
            val visibleCollections = ArrayList<EngineState>()
            // For example, collections [CollectionAddItem, A, CollectionRemoveItem, B] yields [A,
            // B]. A list of only add or remove entries, or an empty list, leaves
            // visibleCollections empty and selects the empty view.
            for (entry in this.collections) {
                if (entry !is CollectionAddItem && entry !is CollectionRemoveItem) {
                    visibleCollections.add(entry)
                }
            }
            if (visibleCollections.isEmpty()) {
                composerImpl.b0(1058128732)
                // The empty view modifier passes spaceLarge and spaceExtremelyLarge as the second
                // and fourth values to b_2.m, with zeros elsewhere.
                val emptyModifier = androidx.compose.foundation.layout.b_2.m(
                    modifierCompanion,
                    0.0f,
                    dimens.spaceLarge,
                    0.0f,
                    dimens.spaceExtremelyLarge,
                    5
                )
                val createClickChanged = composerImpl.f(onManage) or composerImpl.f(onYourCollections)
                var onCreateClick = composerImpl.P()
                if (createClickChanged || onCreateClick === empty) {
                    onCreateClick = SequenceAction(onManage, onYourCollections, 15)
                    composerImpl.m0(onCreateClick)
                }
                emptyCollectionsView(emptyModifier, onCreateClick as () -> Unit, composerImpl, 0)
                composerImpl.q(false)
            } else {
                composerImpl.b0(1058599808)
                // The selection setter captures sizeState and collectionState, the same states
                // that drive the item menu above. It is built only when P returns empty, with no f
                // check.
                var onSelectionChange = composerImpl.P()
                if (onSelectionChange === empty) {
                    onSelectionChange =
                        SelectionStateSetter(
                            sizeState,
                            selectedCollectionState,
                            4
                        )
                    composerImpl.m0(onSelectionChange)
                }
                val selectionSetter = onSelectionChange as (Any?, Any?) -> Unit
                // Only onRemoveCollection is checked, since it is the only callback
                // CallbackAdapter captures.
                val itemClickChanged = composerImpl.f(onRemoveCollection)
                var onItemClick = composerImpl.P()
                if (itemClickChanged || onItemClick === empty) {
                    onItemClick = CallbackAdapter(
                        onRemoveCollection,
                        3
                    )
                    composerImpl.m0(onItemClick)
                }
                // Receives the filtered list, so no CollectionAddItem or CollectionRemoveItem
                // entries reach it.
                collectionItemsList(
                    visibleCollections,
                    selectionSetter,
                    onItemClick as (Any?) -> Unit,
                    composerImpl,
                    48
                )
                composerImpl.q(false)
            }
            // Ends the column opened before the header row, balancing its f0.
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
    }
}
