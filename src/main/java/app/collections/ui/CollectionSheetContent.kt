/*
 * Builds one of three Compose layouts for a bottom sheet, chosen by an integer variant: a list of
 * the user's collections with a create entry, a form to create a collection, or a form to edit
 * one. Three public constructors pack differently typed arguments into the same ten untyped slots
 * of the private primary constructor, and invoke casts those slots back according to the variant.
 * Each layout emits a scrollable column node, then a header row node with a title and a close
 * control, then its own body. Each callback handed to a child is read back through composer.P and
 * is rebuilt and passed to composer.m0 when that read returns the empty marker or a captured input
 * reports a change.
 */
package app.collections.ui

import android.content.Context
import androidx.compose.runtime.j1_2
import app.collections.model.UserCollection
import app.collections.model.collectionTitle
import app.ui.actions.ContextSemantics
import app.ui.actions.DimensContent
import app.ui.actions.SaveCollectionChanges
import app.ui.actions.ScopedSheetAction
import app.ui.buttons.PrimaryButton
import app.ui.callbacks.SheetCallback
import app.ui.callbacks.StateUpdater
import app.ui.semantics.SemanticsBlock
import app.ui.theme.Dimensions
import com.evderio.reader.app.R
import app.reader2.o1_2
import app.reader2.o6_2
import app.reader2.q4_2
import app.insets.e2_2
import app.insets.i1_2
import app.insets.k2_2
import app.insets.t_2
import app.insets.u1_2
import app.insets.x1_2
import app.insets.y2_2
import j3.b0_2
import app.reader.ui.c0_2
import app.ui3.g0_2
import u1.r_2
import z1.u_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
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
import androidx.compose.runtime.names.g

/**
 * Bottom sheet content for collections: adding to a collection (variant 0),
 * creating a collection (variant 1) and editing a collection (variant 2).
 */
class CollectionSheetContent private constructor(
    val variant: Int,
    val windowInsets: k2_2,
    val dimens: Dimensions,
    val contextOrOnDismiss: Any?,
    val scopeOrState: Any?,
    val items: List<*>,
    val extra: Any?,
    val onAction: Function0<*>,
    val onConfirm: Function1<*, *>,
    val focusOrState: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the create form, variant 1. Slot layout: context goes in contextOrOnDismiss,
     * nameState in scopeOrState, iconState in extra, onDismiss in onAction, onCreate in onConfirm
     * and focusRequester in focusOrState. The variant 1 branch of invoke casts the slots back in
     * exactly this layout, so reordering them here without changing those casts throws
     * ClassCastException on the first call.
     */
    constructor(
        windowInsets: e2_2,
        dimens: Dimensions,
        context: Context,
        nameState: j1_2,
        items: List<*>,
        iconState: j1_2,
        onDismiss: Function0<*>,
        onCreate: Function1<*, *>,
        focusRequester: u_2,
    ) : this(1, windowInsets, dimens, context, nameState, items, iconState, onDismiss, onCreate, focusRequester)

    /**
     * Takes the composer in p2 and an Int in p3; p1 is never read. The variant fixed at
     * construction picks the branch, and each branch casts the shared slots to the types its
     * constructor stored there, so a slot holding another type fails with ClassCastException. Any
     * variant other than 0 or 1 falls to the edit branch; of the shown constructors, only the edit
     * constructor reaches it, with 2. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Marker compared by identity with the value from composer.P(); a match means nothing is
        // stored yet at that position, which forces a callback to be built.
        val empty = androidx.compose.runtime.o_2.b
        // Shared by all three branches: verticalAlignment goes to each header row and
        // horizontalAlignment to each column.
        val verticalAlignment = u1.c_2.l
        val horizontalAlignment = u1.c_2.n
        when (variant) {
            0 -> {
                // Variant 0 slot layout, set by the last constructor: focusOrState holds the focus
                // requester, scopeOrState the scope, extra the sheet state and contextOrOnDismiss
                // the dismiss callback; onAction is create-new and onConfirm is selection.
                val focusRequester = focusOrState as u_2
                val scope = scopeOrState as wk.w_2
                val sheetState = extra as q4_2
                val onDismiss = contextOrOnDismiss as Function0<*>
                val composer = p2 as androidx.compose.runtime.w_2
                val changed = p3 as Int
                // Masks bits 0 and 4 of changed, and the result is false only when bit 4 alone of
                // the two is set: changed = 16 gives 16, so dirty is false; changed = 17 gives 17
                // and changed = 0 gives 0, both true.
                val dirty = (changed and 0x11) != 16
                // All emission in this branch happens only when composer.S(changed and 1, dirty)
                // returns true; otherwise the else branch calls composer.V() and nothing below
                // runs.
                if (composer.S(changed and 1, dirty)) {
                    val modifier = r_2
                    // The bare modifier r_2 is the base of every child modifier in this branch.
                    // Here l_2.S wraps it with the value of l_2.R(composer) and true, and the next
                    // line adds the window insets through i1_2(windowInsets, 32).
                    val scrollable = android.support.v4.media.session.l_2.S(
                        modifier, android.support.v4.media.session.l_2.R(composer), true
                    )
                    val columnModifier = y2_2.o(scrollable, i1_2(windowInsets, 32))
                    val verticalArrangement = h0.j_2.c
                    val columnMeasure = t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    // Hash of composer.T taken before the node opens. Later it is compared with
                    // composer.P(), and w.a0_2.o runs only on the composer.S path or when the two
                    // differ.
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = g0_2.M(composer, columnModifier)
                    val nodeFactory = u2.m_2.b
                    // column node
                    composer.f0()
                    // Each node is opened by composer.f0() and then takes one of two paths:
                    // composer.k(nodeFactory) when composer.S is true, otherwise composer.p0().
                    // The same pattern repeats for every node in all three branches.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = u2.m_2.f
                    // Measure policy, locals and materialized modifier are applied in this fixed
                    // order, each through b_2.E with its u2.m_2 setter; the key step sits between
                    // locals and modifier.
                    androidx.compose.runtime.b_2.E(composer, columnMeasure, setMeasurePolicy)
                    val setLocals = u2.m_2.e
                    androidx.compose.runtime.b_2.E(composer, columnLocals, setLocals)
                    val setKey = u2.m_2.g
                    if (composer.S || composer.P() != columnKey) {
                        w.a0_2.o(columnKey, composer, columnKey, setKey)
                    }
                    val setModifier = u2.m_2.d
                    androidx.compose.runtime.b_2.E(composer, columnMaterialized, setModifier)
                    // The header row is padded by horizontalPadding alone. itemIndent is added
                    // only to the collection rows and the create row further down, so those rows
                    // start further in than the title.
                    val padding = dimens.horizontalPadding
                    val indent = dimens.itemIndent
                    val rowModifier = androidx.compose.foundation.layout.b_2.k(modifier, padding, 0.0f, 2)
                    val rowMeasure = u1_2.a(h0.j_2.a, verticalAlignment, composer, 48)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = g0_2.M(composer, rowModifier)
                    // header row node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.E(composer, rowMeasure, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composer, rowLocals, setLocals)
                    if (composer.S || composer.P() != rowKey) {
                        w.a0_2.o(rowKey, composer, rowKey, setKey)
                    }
                    androidx.compose.runtime.b_2.E(composer, rowMaterialized, setModifier)
                    // The title is the only element in this branch given the focus requester. That
                    // modifier goes through a_2.h with true and null before the semantics block is
                    // attached, giving the order focus, then a_2.h, then semantics.
                    val titleModifier = androidx.compose.foundation.a_2.h(
                        androidx.compose.ui.focus.a_2.a(modifier, focusRequester), true, null
                    )
                    // The semantics callback captures no inputs, so it is built only when
                    // composer.P() returns the empty marker. SemanticsBlock(4) is the instance for
                    // variant 0, while the other two branches use 6 and 7.
                    var titleSemantics = composer.P()
                    if (titleSemantics === empty) {
                        titleSemantics = SemanticsBlock(4)
                        composer.m0(titleSemantics)
                    }
                    val titleWithSemantics = c3.u_2.b(titleModifier, false, titleSemantics as Function1<*, *>)
                    val title = androidx.media3.session.legacy.b_2.c0(R.string.collection_add_collection, composer)
                    val titleStyle = o1_2.c(composer).g
                    o6_2.b(title, titleWithSemantics, 0L, 0L, b0_2.i, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                        1572864, 0, 131004)
                    y2_2.b(composer, x1_2.a(modifier, 1.0f))
                    // The dismiss action captures scope, sheetState and onDismiss. If any of the
                    // three reports a change, or nothing is stored yet, a new ScopedSheetAction
                    // replaces the stored one, so the close control holds the current objects.
                    val dismissChanged = composer.h(scope) or composer.f(sheetState) or composer.f(onDismiss)
                    var dismiss = composer.P()
                    if (dismissChanged || dismiss === empty) {
                        dismiss = ScopedSheetAction(scope, sheetState, onDismiss, 11)
                        composer.m0(dismiss)
                    }
                    f1.j_2.d(dismiss as Function0<*>, null, false, null, null,
                        q1.h_2.e(595083410, DimensContent(dimens, 16), composer), composer, 1572864, 62)
                    // Pairs with the header row's composer.f0(). The spacer and collection rows
                    // after this call follow the header row rather than sit inside it.
                    composer.q(true)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, dimens.spacing))
                    // Only elements that are UserCollection instances are kept, in list order;
                    // anything else in items is skipped. An empty list, or one with no
                    // UserCollection, yields no collection rows, but the create row below is still
                    // shown.
                    val collections = ArrayList<UserCollection>()
                    for (element in items) {
                        if (element is UserCollection) {
                            collections.add(element)
                        }
                    }
                    // The collection loop is bracketed by composer.b0 with this fixed key and by
                    // composer.q(false) after it; keep both calls around the loop when changing
                    // it.
                    composer.b0(-1985748449)
                    for (collection in collections) {
                        val itemPadding = dimens.horizontalPadding
                        // Row inset: the first offset is horizontalPadding plus itemIndent and the
                        // third is horizontalPadding alone. For example, padding 16 and indent 8
                        // give 24 on one side and 16 on the other.
                        val itemModifier = androidx.compose.foundation.layout.b_2.m(modifier, itemPadding + indent, 0.0f,
                            itemPadding, 0.0f, 10)
                        // The label comes from collectionTitle and the icon from the collection's
                        // icon resource. These rows pass 0L as their colour, while the create row
                        // passes a theme tint.
                        val name = collectionTitle(collection, composer)
                        val icon = android.support.v4.media.session.l_2.N(collection.icon.iconRes, composer)
                        // The click handler captures scope, sheetState, onConfirm and the
                        // collection. Checking the collection too keeps each row's stored
                        // SheetCallback tied to its own collection when the list changes order or
                        // content.
                        val itemChanged = composer.h(scope) or composer.f(sheetState) or composer.f(onConfirm) or
                            composer.h(collection)
                        var onClick = composer.P()
                        if (itemChanged || onClick === empty) {
                            onClick = SheetCallback(scope, sheetState, onConfirm, collection, 9)
                            composer.m0(onClick)
                        }
                        CollectionMenuRow(itemModifier, name, icon, 0L, onClick as Function0<*>, composer, 0, 8)
                    }
                    // Closes the bracket opened by composer.b0 before the loop.
                    composer.q(false)
                    // The create row uses the same inset formula as the collection rows, so it
                    // lines up with them.
                    val createPadding = dimens.horizontalPadding
                    val createModifier = androidx.compose.foundation.layout.b_2.m(modifier, createPadding + indent, 0.0f,
                        createPadding, 0.0f, 10)
                    val createLabel = androidx.media3.session.legacy.b_2.c0(
                        R.string.collection_create_new_collection_menu, composer
                    )
                    val tint = o1_2.a(composer).a
                    // onAction is passed straight through, so tapping this row calls create-new
                    // directly, without the scope or sheet state that selection and dismissal
                    // capture.
                    CollectionMenuRow(createModifier, createLabel,
                        android.support.v4.media.session.l_2.N(R.drawable.ic_plus_24, composer), tint, onAction, composer,
                        0, 0)
                    // Pairs with the column's composer.f0(); the earlier q(true) belonged to the
                    // header row.
                    composer.q(true)
                } else {
                    // Reached when composer.S(...) returned false; nothing is emitted on this
                    // call.
                    composer.V()
                }
                return Unit
            }
            1 -> {
                // Variant 1 slot layout, set by the first constructor: context, name state, icon
                // state and focus requester come from contextOrOnDismiss, scopeOrState, extra and
                // focusOrState; onAction is dismissal and onConfirm is creation.
                val context = contextOrOnDismiss as Context
                val nameState = scopeOrState as j1_2
                val iconState = extra as j1_2
                val focusRequester = focusOrState as u_2
                val composer = p2 as androidx.compose.runtime.w_2
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                if (composer.S(changed and 1, dirty)) {
                    val modifier = r_2
                    // Unlike variant 0, the base modifier goes through c_2.d(modifier, 1.0f)
                    // before the scroll wrapping, and the inset modifier is further wrapped by
                    // y2_2.i.
                    val scrollable = android.support.v4.media.session.l_2.S(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        android.support.v4.media.session.l_2.R(composer), true
                    )
                    val columnModifier = y2_2.i(y2_2.o(scrollable, i1_2(windowInsets, 32)))
                    val verticalArrangement = h0.j_2.c
                    val columnMeasure = t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = g0_2.M(composer, columnModifier)
                    val nodeFactory = u2.m_2.b
                    // column node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = u2.m_2.f
                    androidx.compose.runtime.b_2.E(composer, columnMeasure, setMeasurePolicy)
                    val setLocals = u2.m_2.e
                    androidx.compose.runtime.b_2.E(composer, columnLocals, setLocals)
                    val setKey = u2.m_2.g
                    if (composer.S || composer.P() != columnKey) {
                        w.a0_2.o(columnKey, composer, columnKey, setKey)
                    }
                    val setModifier = u2.m_2.d
                    androidx.compose.runtime.b_2.E(composer, columnMaterialized, setModifier)
                    // The header row here starts from fullWidth, c_2.d(modifier, 1.0f), not from
                    // the bare modifier used in variant 0.
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val padding = dimens.horizontalPadding
                    val spacing = dimens.spacing
                    val rowModifier = androidx.compose.foundation.layout.b_2.k(fullWidth, padding, 0.0f, 2)
                    val rowMeasure = u1_2.a(h0.j_2.a, verticalAlignment, composer, 48)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = g0_2.M(composer, rowModifier)
                    // header row node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.E(composer, rowMeasure, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composer, rowLocals, setLocals)
                    if (composer.S || composer.P() != rowKey) {
                        w.a0_2.o(rowKey, composer, rowKey, setKey)
                    }
                    androidx.compose.runtime.b_2.E(composer, rowMaterialized, setModifier)
                    // The focus requester is attached to the title, as in variant 0; the name
                    // field below gets none.
                    val titleModifier = androidx.compose.foundation.a_2.h(
                        androidx.compose.ui.focus.a_2.a(modifier, focusRequester), true, null
                    )
                    var titleSemantics = composer.P()
                    if (titleSemantics === empty) {
                        titleSemantics = SemanticsBlock(6)
                        composer.m0(titleSemantics)
                    }
                    val titleWithSemantics = c3.u_2.b(titleModifier, false, titleSemantics as Function1<*, *>)
                    val title = androidx.media3.session.legacy.b_2.c0(R.string.collection_create_new_collection, composer)
                    val titleStyle = o1_2.c(composer).g
                    o6_2.b(title, titleWithSemantics, 0L, 0L, b0_2.i, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                        1572864, 0, 131004)
                    y2_2.b(composer, x1_2.a(modifier, 1.0f))
                    // The close control's content comes from DimensContent(dimens, 17), and
                    // onAction is passed unchanged as its click handler, so closing calls the
                    // caller's dismiss callback directly with no sheet-state step.
                    val closeIcon = q1.h_2.e(-1858872882, DimensContent(dimens, 17), composer)
                    val onDismiss = onAction
                    f1.j_2.d(onDismiss, null, false, null, null, closeIcon, composer, 1572864, 62)
                    composer.q(true)
                    // Vertical steps in this form: spacing after the header, spacingSmall between
                    // the name label and its field, spacing before the grid, spacingLarge before
                    // the button and spacing after it.
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    val nameLabelModifier = androidx.compose.foundation.layout.b_2.k(modifier, padding, 0.0f, 2)
                    o6_2.b(androidx.media3.session.legacy.b_2.c0(R.string.collection_name, composer), nameLabelModifier,
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, o1_2.c(composer).h, composer, 0, 0, 131068)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, dimens.spacingSmall))
                    // The field semantics capture the context, so a new ContextSemantics is built
                    // when the context reports a change or nothing is stored yet.
                    val contextChanged = composer.h(context)
                    var fieldSemantics = composer.P()
                    if (contextChanged || fieldSemantics === empty) {
                        fieldSemantics = ContextSemantics(context, 5)
                        composer.m0(fieldSemantics)
                    }
                    val fieldModifier = androidx.compose.foundation.layout.b_2.k(
                        androidx.compose.foundation.layout.c_2.d(
                            c3.u_2.b(modifier, false, fieldSemantics as Function1<*, *>), 1.0f
                        ), padding, 0.0f, 2
                    )
                    // The current name is read from nameState.value on each pass and cast to
                    // qh.o_2; a value of any other type throws here.
                    val nameValue = nameState.value as qh.o_2
                    // Only the nameState object is checked, not its value, so StateUpdater is
                    // rebuilt when a different state object arrives, not on each edit.
                    val nameChanged = composer.f(nameState)
                    var onNameChange = composer.P()
                    if (nameChanged || onNameChange === empty) {
                        onNameChange = StateUpdater(nameState, 22)
                        composer.m0(onNameChange)
                    }
                    ph.t_2.c(fieldModifier, nameValue, null, onNameChange as Function1<*, *>, false, false, 0, 0, null,
                        null, null, null, null, null, null, composer, 64, 0, 262132)
                    val iconLabelModifier = androidx.compose.foundation.layout.b_2.k(modifier, padding, 0.0f, 2)
                    o6_2.b(androidx.media3.session.legacy.b_2.c0(R.string.collection_select_icon, composer),
                        iconLabelModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, o1_2.c(composer).h, composer, 0,
                        0, 131068)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    // Grid padding adds two dimensions and passes the sum to b_2.a with 2:
                    // gridPadding 4 plus spacing 12 gives 16. The arrangement on the next lines is
                    // built from spacing alone.
                    val gridPadding = androidx.compose.foundation.layout.b_2.a(2, dimens.gridPadding + spacing)
                    val gridModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val gridArrangement = h0.j_2.g(spacing)
                    // items reaches the grid unfiltered, unlike variant 0, which keeps only
                    // UserCollection entries. IconGridContent with tag 0 is rebuilt when items or
                    // iconState changes.
                    val gridChanged = composer.h(items) or composer.f(iconState)
                    var gridContent = composer.P()
                    if (gridChanged || gridContent === empty) {
                        gridContent = IconGridContent(items, iconState, 0)
                        composer.m0(gridContent)
                    }
                    c0_2.e(gridModifier, null, gridPadding, gridArrangement, null, null, false, null,
                        gridContent as Function1<*, *>, composer, 6, 490)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, dimens.spacingLarge))
                    val buttonModifier = androidx.compose.foundation.layout.b_2.k(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), padding, 0.0f, 2
                    )
                    val buttonStyle = o1_2.c(composer).h
                    val buttonLabel = androidx.media3.session.legacy.b_2.c0(R.string.collection_create_collection, composer)
                    val buttonColor = o1_2.a(composer).o
                    // The create action captures dismissal, creation, icon state and name state.
                    // SheetCallback with tag 10 is rebuilt when any of the four changes, so the
                    // stored callback always holds the current four objects.
                    val dismissChanged = composer.f(onDismiss)
                    val onCreate = onConfirm
                    val createChanged = dismissChanged or composer.f(onCreate) or composer.f(iconState) or
                        composer.f(nameState)
                    var onCreateClick = composer.P()
                    if (createChanged || onCreateClick === empty) {
                        onCreateClick = SheetCallback(onDismiss, onCreate, iconState, nameState, 10)
                        composer.m0(onCreateClick)
                    }
                    // Pressing the button only runs the stored SheetCallback; nothing in this
                    // branch checks the name or icon first.
                    PrimaryButton(buttonModifier, buttonLabel, 0.0f, 0L, onCreateClick as Function0<*>, buttonColor,
                        false, buttonStyle, 0L, composer, 0, 0, 1340)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    // Pairs with the column's composer.f0(), ending the form.
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                // Variant 2 slot layout, set by the second constructor, differs from variant 1:
                // the name state sits in focusOrState and the icon state in scopeOrState, while
                // extra holds the collection being edited. No focus requester is stored, so this
                // branch attaches none.
                val context = contextOrOnDismiss as Context
                val nameState = focusOrState as j1_2
                val iconState = scopeOrState as j1_2
                val collection = extra as UserCollection
                val composer = p2 as androidx.compose.runtime.w_2
                val changed = p3 as Int
                val dirty = (changed and 0x11) != 16
                if (composer.S(changed and 1, dirty)) {
                    val modifier = r_2
                    val scrollable = android.support.v4.media.session.l_2.S(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        android.support.v4.media.session.l_2.R(composer), true
                    )
                    // Same column wrapping as the create form: full width, scroll, insets, then
                    // y2_2.i.
                    val columnModifier = y2_2.i(y2_2.o(scrollable, i1_2(windowInsets, 32)))
                    val verticalArrangement = h0.j_2.c
                    val columnMeasure = t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = g0_2.M(composer, columnModifier)
                    val nodeFactory = u2.m_2.b
                    // column node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = u2.m_2.f
                    androidx.compose.runtime.b_2.E(composer, columnMeasure, setMeasurePolicy)
                    val setLocals = u2.m_2.e
                    androidx.compose.runtime.b_2.E(composer, columnLocals, setLocals)
                    val setKey = u2.m_2.g
                    if (composer.S || composer.P() != columnKey) {
                        w.a0_2.o(columnKey, composer, columnKey, setKey)
                    }
                    val setModifier = u2.m_2.d
                    androidx.compose.runtime.b_2.E(composer, columnMaterialized, setModifier)
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val padding = dimens.horizontalPadding
                    val spacing = dimens.spacing
                    val rowModifier = androidx.compose.foundation.layout.b_2.k(fullWidth, padding, 0.0f, 2)
                    val rowMeasure = u1_2.a(h0.j_2.a, verticalAlignment, composer, 48)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = g0_2.M(composer, rowModifier)
                    // header row node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.E(composer, rowMeasure, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composer, rowLocals, setLocals)
                    if (composer.S || composer.P() != rowKey) {
                        w.a0_2.o(rowKey, composer, rowKey, setKey)
                    }
                    androidx.compose.runtime.b_2.E(composer, rowMaterialized, setModifier)
                    // The title here is built on the bare modifier with SemanticsBlock(7), with no
                    // focus requester and no a_2.h wrapping, unlike the other two branches.
                    var titleSemantics = composer.P()
                    if (titleSemantics === empty) {
                        titleSemantics = SemanticsBlock(7)
                        composer.m0(titleSemantics)
                    }
                    val titleWithSemantics = c3.u_2.b(modifier, false, titleSemantics as Function1<*, *>)
                    val title = androidx.media3.session.legacy.b_2.c0(R.string.collection_edit, composer)
                    val titleStyle = o1_2.c(composer).g
                    o6_2.b(title, titleWithSemantics, 0L, 0L, b0_2.i, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                        1572864, 0, 131004)
                    y2_2.b(composer, x1_2.a(modifier, 1.0f))
                    // Close control built from DimensContent(dimens, 18); as in the create form,
                    // onAction is used directly as the click handler.
                    val closeIcon = q1.h_2.e(-1266467821, DimensContent(dimens, 18), composer)
                    val onDismiss = onAction
                    f1.j_2.d(onDismiss, null, false, null, null, closeIcon, composer, 1572864, 62)
                    composer.q(true)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    val nameLabelModifier = androidx.compose.foundation.layout.b_2.k(modifier, padding, 0.0f, 2)
                    o6_2.b(androidx.media3.session.legacy.b_2.c0(R.string.collection_name, composer), nameLabelModifier,
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, o1_2.c(composer).h, composer, 0, 0, 131068)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, dimens.spacingSmall))
                    val contextChanged = composer.h(context)
                    var fieldSemantics = composer.P()
                    if (contextChanged || fieldSemantics === empty) {
                        // Same field semantics as the create form, but with tag 6 instead of 5.
                        fieldSemantics = ContextSemantics(context, 6)
                        composer.m0(fieldSemantics)
                    }
                    val fieldModifier = androidx.compose.foundation.layout.b_2.k(
                        androidx.compose.foundation.layout.c_2.d(
                            c3.u_2.b(modifier, false, fieldSemantics as Function1<*, *>), 1.0f
                        ), padding, 0.0f, 2
                    )
                    // The field shows whatever nameState holds; the collection is not read here,
                    // only captured by the save action below.
                    val nameValue = nameState.value as qh.o_2
                    val nameChanged = composer.f(nameState)
                    var onNameChange = composer.P()
                    if (nameChanged || onNameChange === empty) {
                        // StateUpdater with tag 23, against 22 in the create form; it is rebuilt
                        // only when the nameState object changes.
                        onNameChange = StateUpdater(nameState, 23)
                        composer.m0(onNameChange)
                    }
                    ph.t_2.c(fieldModifier, nameValue, null, onNameChange as Function1<*, *>, false, false, 0, 0, null,
                        null, null, null, null, null, null, composer, 64, 0, 262132)
                    val iconLabelModifier = androidx.compose.foundation.layout.b_2.k(modifier, padding, 0.0f, 2)
                    o6_2.b(androidx.media3.session.legacy.b_2.c0(R.string.collection_select_icon, composer),
                        iconLabelModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, o1_2.c(composer).h, composer, 0,
                        0, 131068)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    val gridPadding = androidx.compose.foundation.layout.b_2.a(2, dimens.gridPadding + spacing)
                    val gridModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val gridArrangement = h0.j_2.g(spacing)
                    val gridChanged = composer.h(items) or composer.f(iconState)
                    var gridContent = composer.P()
                    if (gridChanged || gridContent === empty) {
                        // IconGridContent with tag 1, against 0 in the create form; it is rebuilt
                        // on the same two inputs, items and iconState.
                        gridContent = IconGridContent(items, iconState, 1)
                        composer.m0(gridContent)
                    }
                    c0_2.e(gridModifier, null, gridPadding, gridArrangement, null, null, false, null,
                        gridContent as Function1<*, *>, composer, 6, 490)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, dimens.spacingLarge))
                    val buttonModifier = androidx.compose.foundation.layout.b_2.k(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), padding, 0.0f, 2
                    )
                    val buttonStyle = o1_2.c(composer).h
                    val buttonLabel = androidx.media3.session.legacy.b_2.c0(R.string.collection_save_changes, composer)
                    val buttonColor = o1_2.a(composer).o
                    // The save action captures onSave, the collection, onDismiss and both states.
                    // The collection is checked too, so passing in a different collection replaces
                    // the stored SaveCollectionChanges instead of keeping one bound to the
                    // previous collection.
                    val onSave = onConfirm
                    val saveChanged = composer.f(onSave) or composer.f(iconState) or composer.f(nameState) or
                        composer.h(collection) or composer.f(onDismiss)
                    var onSaveClick = composer.P()
                    if (saveChanged || onSaveClick === empty) {
                        onSaveClick = SaveCollectionChanges(onSave, collection, onDismiss, iconState, nameState)
                        composer.m0(onSaveClick)
                    }
                    PrimaryButton(buttonModifier, buttonLabel, 0.0f, 0L, onSaveClick as Function0<*>, buttonColor,
                        false, buttonStyle, 0L, composer, 0, 0, 1340)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    composer.q(true)
                } else {
                    // Reached when composer.S(...) returned false; the edit form is not emitted on
                    // this call.
                    composer.V()
                }
                return Unit
            }
        }
    }

    /**
     * Builds the edit form, variant 2. The argument order differs from the slot order: iconState
     * goes to scopeOrState, collection to extra, onDismiss to onAction, onSave to onConfirm and
     * nameState to focusOrState, matching the casts in the edit branch of invoke.
     */
    constructor(
        windowInsets: e2_2,
        dimens: Dimensions,
        context: Context,
        nameState: j1_2,
        items: List<*>,
        iconState: j1_2,
        onSave: Function1<*, *>,
        collection: UserCollection,
        onDismiss: Function0<*>,
    ) : this(2, windowInsets, dimens, context, iconState, items, collection, onDismiss, onSave, nameState)

    /**
     * Builds the collection picker, variant 0. onDismiss lands in contextOrOnDismiss, scope in
     * scopeOrState, sheetState in extra, onCreateNew in onAction and onSelect in onConfirm; invoke
     * later filters items down to UserCollection entries.
     */
    constructor(
        windowInsets: e2_2,
        dimens: Dimensions,
        items: List<*>,
        onCreateNew: Function0<*>,
        focusRequester: u_2,
        scope: wk.w_2,
        sheetState: q4_2,
        onDismiss: Function0<*>,
        onSelect: Function1<*, *>,
    ) : this(0, windowInsets, dimens, onDismiss, scope, items, sheetState, onCreateNew, onSelect, focusRequester)
}
