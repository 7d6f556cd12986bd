/*
 * Groups unrelated helpers behind one class: listener callbacks that mostly ignore their input,
 * Tink key-format serialization for AES-GCM parameters and XChaCha20-Poly1305 keys, JSON logging
 * and streaming, coroutine start helpers, conversion of multi-factor enrollments, and byte-array
 * utilities. Instances hold no fields of their own, so any instance behaves like any other. The
 * companion object holds shared constants (Android attribute id arrays, Symbol markers, several
 * separate CryptoHelper instances and Indexed* objects) and static functions. The coroutine
 * helpers build a context from a scope or continuation and then choose how to start the block. The
 * byte helpers check sizes before they allocate, copy or XOR.
 */
package app.crypto

import android.text.TextUtils

import com.fenvonix.satelliteweatherwindindia.R

import ads.AesGcmKeyFormat
import ads.AesGcmParameters
import ads.AesGcmVariant
import ads.Encoding
import ads.IndexedAction
import ads.IndexedCallback
import ads.IndexedConsumer
import ads.IndexedFunction
import ads.IndexedListener
import ads.IndexedTask
import ads.KeyParameters
import ads.KeyTemplate
import ads.OutputPrefixType
import ads.ParametersSerialization
import ads.ParametersSerializer
import ads.SecretBytes
import ads.SignalTransformer
import ads.StreamConverter
import ads.Symbol
import ads.TraceWriter
import ads.ValueConsumer

import callbacks.ResultCallback

import com.google.android.gms.common.internal.Preconditions

import context.EmptyExecutionContext
import context.ExecutionContext
import context.Interceptor
import context.Resumable

import continuation.BaseContinuation

import coroutines.CompletedExceptionally
import coroutines.CopyableElementCheck
import coroutines.CoroutineContexts
import coroutines.CoroutineIntrinsics
import coroutines.CoroutineScopeHandle
import coroutines.DeferredCoroutine
import coroutines.DispatchedCoroutine
import coroutines.Dispatchers
import coroutines.Job
import coroutines.ResultSupport
import coroutines.StandaloneCoroutine
import coroutines.UndispatchedCoroutine

import equality.Equality

import events.BodyEvent
import events.MessageEvent
import events.RequestEvent
import events.ResumeSupport
import events.SessionEvent

import functions.SuspendBlock

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import keys.ExtensionRegistry
import keys.InvalidProtoException
import keys.KeyParser
import keys.MfaEnrollment
import keys.ProtoKeySerialization
import keys.Serialization
import keys.XChaCha20Poly1305Key
import keys.XChaCha20Poly1305KeyProto
import keys.XChaCha20Poly1305Variant

import listeners.EventListener

import logging.AdLog

import multifactor.MultiFactorInfo
import multifactor.PhoneMultiFactorInfo
import multifactor.TotpMultiFactorInfo

import overlay.ReadyListener

import providers.ValueSupplier

import signals.SignalSource

import state.StateBoxing

import stream.HeaderEvent
import stream.StreamListener

import threading.ScopeCoroutine
import threading.ThreadContext

import undispatched.UndispatchedStart

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements nine interfaces at once, so one instance can be passed wherever any of them is
 * expected; each override below uses only its arguments and the shown singletons.
 */
open class CryptoHelper :
	StreamListener,
	KeyParser,
	ResultCallback,
	ValueSupplier,
	StreamConverter,
	SignalTransformer,
	EventListener,
	ValueConsumer,
	ParametersSerializer

{

	// Every callback from here through onBodyReceived has an empty body apart from isEnabled, so
	// events handed to this object are dropped without side effects.
	override fun onProgressChanged(progress: Int) {}
	override fun onCodeChanged(code: Int) {}
	override fun onFinished() {}
	override fun onStateChanged(state: Int) {}
	override fun onRequestReceived(request: RequestEvent) {}
	override fun onCancelled() {}
	override fun onClosed() {}
	override fun onSessionEvent(event: SessionEvent) {}
	override fun onFlagChanged(flag: Boolean) {}
	override fun onMessageReceived(message: MessageEvent) {}
	override fun onTextReceived(text: String) {}
	// Always reports false, so a caller that checks this before doing work will skip it.
	override fun isEnabled(): Boolean {
		return false
	}
	override fun flush() {}
	override fun onHeaderReceived(header: HeaderEvent) {}

	override fun onStreamReceived(stream: InputStream) {}

	override fun onBodyReceived(body: BodyEvent) {}


	// The cast throws ClassCastException for any argument that is not a ReadyListener, including
	// null, because the cast is to a non-null type.
	override fun onBindingReady(binding: Any?) {
		val viewBinding = binding as ReadyListener
		viewBinding.onReady()
	}



	// Writes the fixed marker "noop" to the writer and nothing else.
	override fun addNoopField(writer: TraceWriter) {
		writer.write("noop")
	}


	@Throws(JSONException::class)
	override fun addSignalsToJson(obj: Any?) : Any? {
		// The cast throws for a null or non-JSONObject argument; the same object is returned
		// unchanged after logging.
		val jsonObj = obj as JSONObject
		AdLog.debug("GMS AdRequest Signals: ")
		// toString(2) pretty-prints with an indent of two spaces, so this debug output spans
		// several lines for nested signals.
		AdLog.debug(jsonObj.toString(2))
		return jsonObj
	}


	// Encodes the compact JSON text with Encoding.CHARSET and wraps the bytes in an in-memory
	// stream, so the caller can read it without touching any file or socket.
	override fun serializeToStream(json: JSONObject): Any? {
		return ByteArrayInputStream(json.toString().toByteArray(Encoding.CHARSET))
	}



	// Builds a key template from the AES-GCM parameters: the fixed AesGcmKey type URL, a
	// serialized key format carrying only the key size, and an output prefix type matched from the
	// variant.
	@Throws(GeneralSecurityException::class)
	override fun createAesGcmKeyProto(keyParameters: KeyParameters): ParametersSerialization {
		val parameters = keyParameters as AesGcmParameters

		val templateBuilder = KeyTemplate.newBuilder()
		templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey")

		val formatBuilder = AesGcmKeyFormat.newBuilder()
		val keySize = parameters.keySize
		// copyOnWrite runs before the key size is written straight into formatBuilder.instance, so
		// the write goes to the builder's own message rather than one it might still share.
		formatBuilder.copyOnWrite()
		AesGcmKeyFormat.setKeySize(formatBuilder.instance, keySize)
		templateBuilder.setValue(formatBuilder.build().toByteString())

		val prefixType: OutputPrefixType
		val variant = parameters.variant

		// Maps TINK to TINK, CRUNCHY to CRUNCHY and NO_PREFIX to RAW; any other variant value ends
		// in the exception below instead of a template with no prefix type.
		if (AesGcmVariant.TINK == variant) {
			prefixType = OutputPrefixType.TINK
		} else {
			if (AesGcmVariant.CRUNCHY == variant) {
				prefixType = OutputPrefixType.CRUNCHY
			} else {
				if (AesGcmVariant.NO_PREFIX == variant) {
					prefixType = OutputPrefixType.RAW
				} else {
					throw GeneralSecurityException("Unable to serialize variant: $variant")
				}
			}
		}
		templateBuilder.setOutputPrefixType(prefixType)
		return ParametersSerialization.create(templateBuilder.build())
	}


	// Turns a proto key serialization back into an XChaCha20Poly1305Key: check the type URL, parse
	// the key proto, require version 0, map the output prefix type to a variant, then create the
	// key with the serialization's id requirement.
	@Throws(GeneralSecurityException::class)
	override fun parseXChaCha20Poly1305Parameters(key: Serialization): ResultSupport {

		val serialization = key as ProtoKeySerialization
		// A wrong type URL raises IllegalArgumentException, not GeneralSecurityException, so
		// callers catching only the checked exception will not see it.
		if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
			throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
		}
		val result = try {
			val registry = ExtensionRegistry.EMPTY

			// Parses with the empty extension registry, so no proto extensions are recognized in
			// the stored value.
			val keyProto = XChaCha20Poly1305KeyProto.parseFrom(serialization.value, registry)
			// Thrown inside the try, but the catch below handles only InvalidProtoException, so
			// this message reaches the caller unchanged.
			if (keyProto.getVersion() != 0) {
				throw GeneralSecurityException("Only version 0 keys are accepted")
			}
			val prefixType = serialization.outputPrefixType
			// Chosen by enum ordinal: 1 gives TINK, 2 and 4 both give CRUNCHY, 3 gives NO_PREFIX;
			// ordinal 0 or anything above 4 throws and reports the prefix type's number, not its
			// ordinal.
			val variant: XChaCha20Poly1305Variant = when (prefixType.ordinal) {
				1 -> XChaCha20Poly1305Variant.TINK
				2 -> XChaCha20Poly1305Variant.CRUNCHY
				3 -> XChaCha20Poly1305Variant.NO_PREFIX
				4 -> XChaCha20Poly1305Variant.CRUNCHY
				else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber())
			}
			XChaCha20Poly1305Key.create(
				variant,
				SecretBytes.copyFrom(keyProto.getKeyValue().toByteArray()),
				serialization.idRequirement
			)
		} catch (_: InvalidProtoException) {
			// Malformed proto bytes are reported as a generic GeneralSecurityException; the
			// original parse exception is not attached as the cause.
			throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
		}
		return result
	}



	// Reads the payload from whatever SignalSource.INSTANCE.current() returns at call time, so two
	// calls can give different payloads.
	override fun getSignalsPayload(): Any? {
		val source = SignalSource.INSTANCE.current()
		return source.getPayload()
	}


	companion object {

		/**
		 * A resource attribute array; if it is read with obtainStyledAttributes, result indexes
		 * follow this array's order, so reordering any array here shifts every index that callers
		 * use.
		 */
		@JvmField
		val SWIPE_REFRESH_ATTRS: IntArray = intArrayOf(
			R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor
		)

		/**
		 * Symbol markers are distinct objects, so code comparing against them can tell them apart
		 * by identity even when another value has the same text.
		 */
		@JvmField
		val REMOVED_TASK = Symbol("REMOVED_TASK", 4)

		@JvmField
		val CLOSED_EMPTY =
			Symbol("CLOSED_EMPTY", 4)

		/**
		 * Each NOOP_ field below holds its own CryptoHelper instance, so identity checks
		 * distinguish them even though they all behave the same way.
		 */
		@JvmField
		val NOOP_D =
			CryptoHelper()
		@JvmField
		val NOOP_E =
			CryptoHelper()

		/**
		 * A shared zero-length array, so callers can return an empty result without allocating
		 * each time.
		 */
		@JvmField
		val EMPTY_CONTINUATIONS = emptyArray<Resumable>()

		/**
		 * The longest attribute list here; its entries are in alphabetical order after the
		 * position of the first.
		 */
		@JvmField
		val ACTION_BAR_ATTRS = intArrayOf(
			R.attr.background,
			R.attr.backgroundSplit,
			R.attr.backgroundStacked,
			R.attr.contentInsetEnd,
			R.attr.contentInsetEndWithActions,
			R.attr.contentInsetLeft,
			R.attr.contentInsetRight,
			R.attr.contentInsetStart,
			R.attr.contentInsetStartWithNavigation,
			R.attr.customNavigationLayout,
			R.attr.displayOptions,
			R.attr.divider,
			R.attr.elevation,
			R.attr.height,
			R.attr.hideOnContentScroll,
			R.attr.homeAsUpIndicator,
			R.attr.homeLayout,
			R.attr.icon,
			R.attr.indeterminateProgressStyle,
			R.attr.itemPadding,
			R.attr.logo,
			R.attr.navigationMode,
			R.attr.popupTheme,
			R.attr.progressBarPadding,
			R.attr.progressBarStyle,
			R.attr.subtitle,
			R.attr.subtitleTextStyle,
			R.attr.title,
			R.attr.titleTextStyle
		)

		@JvmField
		val LAYOUT_GRAVITY_ATTRS = intArrayOf(android.R.attr.layout_gravity)

		@JvmField
		val MIN_WIDTH_ATTRS = intArrayOf(android.R.attr.minWidth)

		@JvmField
		val ACTION_MODE_ATTRS = intArrayOf(
			R.attr.background,
			R.attr.backgroundSplit,
			R.attr.closeItemLayout,
			R.attr.height,
			R.attr.subtitleTextStyle,
			R.attr.titleTextStyle
		)

		@JvmField
		val ALERT_DIALOG_ATTRS = intArrayOf(
			android.R.attr.layout,
			R.attr.buttonIconDimen,
			R.attr.buttonPanelSideLayout,
			R.attr.listItemLayout,
			R.attr.listLayout,
			R.attr.multiChoiceItemLayout,
			R.attr.showTitle,
			R.attr.singleChoiceItemLayout
		)

		@JvmField
		val IMAGE_VIEW_ATTRS = intArrayOf(
			android.R.attr.src, R.attr.srcCompat, R.attr.tint, R.attr.tintMode
		)

		@JvmField
		val SEEK_BAR_ATTRS = intArrayOf(
			android.R.attr.thumb, R.attr.tickMark, R.attr.tickMarkTint, R.attr.tickMarkTintMode
		)
		@JvmField
		val TEXT_APPEARANCE_DRAWABLE_ATTRS = intArrayOf(
			android.R.attr.textAppearance,
			android.R.attr.drawableTop,
			android.R.attr.drawableBottom,
			android.R.attr.drawableLeft,
			android.R.attr.drawableRight,
			android.R.attr.drawableStart,
			android.R.attr.drawableEnd
		)
		@JvmField
		val APPCOMPAT_TEXT_HELPER_ATTRS = intArrayOf(
			android.R.attr.textAppearance, R.attr.autoSizeMaxTextSize, R.attr.autoSizeMinTextSize, R.attr.autoSizePresetSizes, R.attr.autoSizeStepGranularity, R.attr.autoSizeTextType, R.attr.drawableBottomCompat, R.attr.drawableEndCompat, R.attr.drawableLeftCompat, R.attr.drawableRightCompat, R.attr.drawableStartCompat, R.attr.drawableTint, R.attr.drawableTintMode, R.attr.drawableTopCompat, R.attr.emojiCompatEnabled, R.attr.firstBaselineToTopHeight, R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.lastBaselineToBottomHeight, R.attr.lineHeight, R.attr.textAllCaps, R.attr.textLocale
		)

		@JvmField
		val APP_THEME_ATTRS: IntArray = intArrayOf(
			android.R.attr.windowIsFloating,
			android.R.attr.windowAnimationStyle,
			R.attr.actionBarDivider,
			R.attr.actionBarItemBackground,
			R.attr.actionBarPopupTheme,
			R.attr.actionBarSize,
			R.attr.actionBarSplitStyle,
			R.attr.actionBarStyle,
			R.attr.actionBarTabBarStyle,
			R.attr.actionBarTabStyle,
			R.attr.actionBarTabTextStyle,
			R.attr.actionBarTheme,
			R.attr.actionBarWidgetTheme,
			R.attr.actionButtonStyle,
			R.attr.actionDropDownStyle,
			R.attr.actionMenuTextAppearance,
			R.attr.actionMenuTextColor,
			R.attr.actionModeBackground,
			R.attr.actionModeCloseButtonStyle,
			R.attr.actionModeCloseContentDescription,
			R.attr.actionModeCloseDrawable,
			R.attr.actionModeCopyDrawable,
			R.attr.actionModeCutDrawable,
			R.attr.actionModeFindDrawable,
			R.attr.actionModePasteDrawable,
			R.attr.actionModePopupWindowStyle,
			R.attr.actionModeSelectAllDrawable,
			R.attr.actionModeShareDrawable,
			R.attr.actionModeSplitBackground,
			R.attr.actionModeStyle,
			R.attr.actionModeTheme,
			R.attr.actionModeWebSearchDrawable,
			R.attr.actionOverflowButtonStyle,
			R.attr.actionOverflowMenuStyle,
			R.attr.activityChooserViewStyle,
			R.attr.alertDialogButtonGroupStyle,
			R.attr.alertDialogCenterButtons,
			R.attr.alertDialogStyle,
			R.attr.alertDialogTheme,
			R.attr.autoCompleteTextViewStyle,
			R.attr.borderlessButtonStyle,
			R.attr.buttonBarButtonStyle,
			R.attr.buttonBarNegativeButtonStyle,
			R.attr.buttonBarNeutralButtonStyle,
			R.attr.buttonBarPositiveButtonStyle,
			R.attr.buttonBarStyle,
			R.attr.buttonStyle,
			R.attr.buttonStyleSmall,
			R.attr.checkboxStyle,
			R.attr.checkedTextViewStyle,
			R.attr.colorAccent,
			R.attr.colorBackgroundFloating,
			R.attr.colorButtonNormal,
			R.attr.colorControlActivated,
			R.attr.colorControlHighlight,
			R.attr.colorControlNormal,
			R.attr.colorError,
			R.attr.colorPrimary,
			R.attr.colorPrimaryDark,
			R.attr.colorSwitchThumbNormal,
			R.attr.controlBackground,
			R.attr.dialogCornerRadius,
			R.attr.dialogPreferredPadding,
			R.attr.dialogTheme,
			R.attr.dividerHorizontal,
			R.attr.dividerVertical,
			R.attr.dropDownListViewStyle,
			R.attr.dropdownListPreferredItemHeight,
			R.attr.editTextBackground,
			R.attr.editTextColor,
			R.attr.editTextStyle,
			R.attr.homeAsUpIndicator,
			R.attr.imageButtonStyle,
			R.attr.listChoiceBackgroundIndicator,
			R.attr.listChoiceIndicatorMultipleAnimated,
			R.attr.listChoiceIndicatorSingleAnimated,
			R.attr.listDividerAlertDialog,
			R.attr.listMenuViewStyle,
			R.attr.listPopupWindowStyle,
			R.attr.listPreferredItemHeight,
			R.attr.listPreferredItemHeightLarge,
			R.attr.listPreferredItemHeightSmall,
			R.attr.listPreferredItemPaddingEnd,
			R.attr.listPreferredItemPaddingLeft,
			R.attr.listPreferredItemPaddingRight,
			R.attr.listPreferredItemPaddingStart,
			R.attr.panelBackground,
			R.attr.panelMenuListTheme,
			R.attr.panelMenuListWidth,
			R.attr.popupMenuStyle,
			R.attr.popupWindowStyle,
			R.attr.radioButtonStyle,
			R.attr.ratingBarStyle,
			R.attr.ratingBarStyleIndicator,
			R.attr.ratingBarStyleSmall,
			R.attr.searchViewStyle,
			R.attr.seekBarStyle,
			R.attr.selectableItemBackground,
			R.attr.selectableItemBackgroundBorderless,
			R.attr.spinnerDropDownItemStyle,
			R.attr.spinnerStyle,
			R.attr.switchStyle,
			R.attr.textAppearanceLargePopupMenu,
			R.attr.textAppearanceListItem,
			R.attr.textAppearanceListItemSecondary,
			R.attr.textAppearanceListItemSmall,
			R.attr.textAppearancePopupMenuHeader,
			R.attr.textAppearanceSearchResultSubtitle,
			R.attr.textAppearanceSearchResultTitle,
			R.attr.textAppearanceSmallPopupMenu,
			R.attr.textColorAlertDialogListItem,
			R.attr.textColorSearchUrl,
			R.attr.toolbarNavigationButtonStyle,
			R.attr.toolbarStyle,
			R.attr.tooltipForegroundColor,
			R.attr.tooltipFrameBackground,
			R.attr.viewInflaterClass,
			R.attr.windowActionBar,
			R.attr.windowActionBarOverlay,
			R.attr.windowActionModeOverlay,
			R.attr.windowFixedHeightMajor,
			R.attr.windowFixedHeightMinor,
			R.attr.windowFixedWidthMajor,
			R.attr.windowFixedWidthMinor,
			R.attr.windowMinWidthMajor,
			R.attr.windowMinWidthMinor,
			R.attr.windowNoTitle
		)

		@JvmField
		val ALLOW_STACKING_ATTRS = intArrayOf(R.attr.allowStacking)
		@JvmField
		val CHECKED_TEXT_VIEW_ATTRS = intArrayOf(android.R.attr.checkMark, R.attr.checkMarkCompat, R.attr.checkMarkTint, R.attr.checkMarkTintMode)
		@JvmField
		val COMPOUND_BUTTON_ATTRS = intArrayOf(android.R.attr.button, R.attr.buttonCompat, R.attr.buttonTint, R.attr.buttonTintMode)
		@JvmField
		val DRAWER_ARROW_ATTRS = intArrayOf(R.attr.arrowHeadLength, R.attr.arrowShaftLength, R.attr.barLength, R.attr.color, R.attr.drawableSize, R.attr.gapBetweenBars, R.attr.spinBars, R.attr.thickness)
		@JvmField
		val LINEAR_LAYOUT_ATTRS = intArrayOf(android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, R.attr.divider, R.attr.dividerPadding, R.attr.measureWithLargestChild, R.attr.showDividers)
		@JvmField
		val LIST_POPUP_WINDOW_ATTRS = intArrayOf(android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset)
		@JvmField
		val MENU_GROUP_ATTRS = intArrayOf(android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior)
		@JvmField
		val MENU_ITEM_ATTRS = intArrayOf(android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, R.attr.actionLayout, R.attr.actionProviderClass, R.attr.actionViewClass, R.attr.alphabeticModifiers, R.attr.contentDescription, R.attr.iconTint, R.attr.iconTintMode, R.attr.numericModifiers, R.attr.showAsAction, R.attr.tooltipText)
		@JvmField
		val MENU_VIEW_ATTRS = intArrayOf(android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, R.attr.preserveIconSpacing, R.attr.subMenuArrow)
		@JvmField
		val POPUP_WINDOW_ATTRS = intArrayOf(android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, R.attr.overlapAnchor)
		@JvmField
		val BUTTON_BAR_ATTRS = intArrayOf(R.attr.paddingBottomNoButtons, R.attr.paddingTopNoTitle)
		@JvmField
		val SEARCH_VIEW_ATTRS = intArrayOf(android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions, R.attr.animateMenuItems, R.attr.animateNavigationIcon, R.attr.autoShowKeyboard, R.attr.backHandlingEnabled, R.attr.backgroundTint, R.attr.closeIcon, R.attr.commitIcon, R.attr.defaultQueryHint, R.attr.goIcon, R.attr.headerLayout, R.attr.hideNavigationIcon, R.attr.iconifiedByDefault, R.attr.layout, R.attr.queryBackground, R.attr.queryHint, R.attr.searchHintIcon, R.attr.searchIcon, R.attr.searchPrefixText, R.attr.submitBackground, R.attr.suggestionRowLayout, R.attr.useDrawerArrowDrawable, R.attr.voiceIcon)
		@JvmField
		val SPINNER_ATTRS = intArrayOf(android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, R.attr.popupTheme)
		@JvmField
		val TEXT_APPEARANCE_ATTRS = intArrayOf(android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale)
		@JvmField
		val TOOLBAR_ATTRS = intArrayOf(android.R.attr.gravity, android.R.attr.minHeight, R.attr.buttonGravity, R.attr.collapseContentDescription, R.attr.collapseIcon, R.attr.contentInsetEnd, R.attr.contentInsetEndWithActions, R.attr.contentInsetLeft, R.attr.contentInsetRight, R.attr.contentInsetStart, R.attr.contentInsetStartWithNavigation, R.attr.logo, R.attr.logoDescription, R.attr.maxButtonHeight, R.attr.menu, R.attr.navigationContentDescription, R.attr.navigationIcon, R.attr.popupTheme, R.attr.subtitle, R.attr.subtitleTextAppearance, R.attr.subtitleTextColor, R.attr.title, R.attr.titleMargin, R.attr.titleMarginBottom, R.attr.titleMarginEnd, R.attr.titleMarginStart, R.attr.titleMarginTop, R.attr.titleMargins, R.attr.titleTextAppearance, R.attr.titleTextColor)
		@JvmField
		val VIEW_STUB_COMPAT_ATTRS = intArrayOf(android.R.attr.theme, android.R.attr.focusable, R.attr.paddingEnd, R.attr.paddingStart, R.attr.theme)
		@JvmField
		val VIEW_BACKGROUND_ATTRS = intArrayOf(android.R.attr.background, R.attr.backgroundTint, R.attr.backgroundTintMode)
		@JvmField
		val VIEW_STUB_ATTRS = intArrayOf(android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId)

		@JvmField
		val NO_DECISION = Symbol("NO_DECISION", 4)

		@JvmField
		val NOOP_Y =
			CryptoHelper()

		@JvmField
		val MAX_PCT_ATTRS = intArrayOf(R.attr.maxHeightPct, R.attr.maxWidthPct)

		@JvmField
		val NOOP_A0 =
			CryptoHelper()
		/**
		 * The FACTORY_ fields pair Indexed* classes with integer arguments; several share a class
		 * and differ only in that number (IndexedTask with 3, 4 and 7, for example), so each
		 * number selects a separate instance.
		 */
		@JvmField
		val FACTORY_B0 =
			IndexedAction(2)
		@JvmField
		val FACTORY_C0 =
			IndexedCallback(1)
		@JvmField
		val FACTORY_D0 =
			IndexedTask(3)
		@JvmField
		val NOOP_E0 =
			CryptoHelper()
		@JvmField
		val FACTORY_F0 =
			IndexedTask(4)
		@JvmField
		val FACTORY_G0 =
			IndexedTask(7)
		@JvmField
		val FACTORY_H0 =
			IndexedListener(5)
		@JvmField
		val FACTORY_I0 =
			IndexedFunction(2)
		@JvmField
		val NOOP_J0 =
			CryptoHelper()
		@JvmField
		val FACTORY_K0 =
			IndexedAction(8)
		@JvmField
		val NOOP_L0 =
			CryptoHelper()
		@JvmField
		val FACTORY_M0 =
			IndexedConsumer(2)
		@JvmField
		val FACTORY_N0 =
			IndexedFunction(5)
		@JvmField
		val FACTORY_O0 =
			IndexedAction(0)
		@JvmField
		val NOOP_P0 =
			CryptoHelper()


		/**
		 * Starts block as a DeferredCoroutine in a context derived from the scope and returns the
		 * coroutine, so the caller can await or cancel the result.
		 */
		@JvmStatic
		fun async(
			scope: CoroutineScopeHandle,
			block: SuspendBlock
		): DeferredCoroutine<*> {
			val emptyContext = EmptyExecutionContext.INSTANCE
			val scopeContext = scope.getCoroutineContext()
			// Folds copyable elements of the scope context with an empty added context; the true
			// flag marks this as a new coroutine rather than a nested one.
			val combined = CoroutineContexts.foldCopies(scopeContext, emptyContext, true)
			val dispatcher = Dispatchers.DEFAULT
			// Adds Dispatchers.DEFAULT only when the combined context is not already that
			// dispatcher and has no interceptor, so a dispatcher supplied by the scope is never
			// replaced.
			val context = if (combined === dispatcher || combined.get(Interceptor.Key.INSTANCE) != null) combined else combined.plus(dispatcher)
			val coroutine = DeferredCoroutine<Any?>(context, true)
			// Passes the coroutine itself as both receiver and completion, so block runs with this
			// coroutine as its scope.
			coroutine.start(1, coroutine, block)
			return coroutine
		}


		/**
		 * Follows the same context rules as async, but starts a StandaloneCoroutine and
		 * returns nothing, so the caller gets no handle to the result.
		 */
		@JvmStatic
		fun launch(
			scope: CoroutineScopeHandle,
			block: SuspendBlock
		) {
			val emptyContext = EmptyExecutionContext.INSTANCE
			val scopeContext = scope.getCoroutineContext()
			val combined = CoroutineContexts.foldCopies(scopeContext, emptyContext, true)
			val dispatcher = Dispatchers.DEFAULT
			val context = if (combined === dispatcher || combined.get(Interceptor.Key.INSTANCE) != null) combined else combined.plus(dispatcher)
			// The coroutine object is dropped here; failures and cancellation are left to the job
			// machinery in the context.
			val coroutine = StandaloneCoroutine(context, true)
			coroutine.start(1, coroutine, block)
		}


		/**
		 * Runs block in context merged onto the caller's continuation context and returns either
		 * its value or COROUTINE_SUSPENDED. It picks one of three paths: same context, same
		 * interceptor with other elements, or a different interceptor.
		 */
		@JvmStatic
		fun withContext(context: ExecutionContext, block: SuspendBlock, continuation: BaseContinuation): Any? {
			val oldContext = continuation.context
			// Merges with a plain plus when the new context has no copyable elements; otherwise
			// foldCopies combines them, with false marking this as nested rather than a new
			// coroutine.
			val hasCopyableElements = context.fold(false, CopyableElementCheck.INSTANCE) as Boolean
			val newContext = if (!hasCopyableElements) oldContext.plus(context) else CoroutineContexts.foldCopies(oldContext, context, false)
			val job = newContext.get(Job.Key.INSTANCE)
			// An already cancelled or finished job in the merged context stops the call before
			// block runs, by throwing that job's cancellation exception.
			if (job != null && !job.isActive()) {
				throw job.getCancellationException()
			}
			// When merging changed nothing, block runs directly in a ScopeCoroutine on this thread
			// without dispatching.
			val result: Any?
			if (newContext === oldContext) {
				val coroutine = ScopeCoroutine<Any?>(continuation, newContext)
				result = UndispatchedStart.startUndispatchedOrReturn(coroutine, coroutine, block)
			} else {
				val interceptorKey = Interceptor.Key.INSTANCE
				// Interceptors are compared with Equality.areEqual, so two equal but distinct
				// interceptors still take the undispatched path below.
				if (!Equality.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
					// A different interceptor: dispatch the block and wait for it
					val coroutine = DispatchedCoroutine<Any?>(continuation, newContext)
					try {
						ResumeSupport.resumeCancellableWith(
							CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(coroutine, coroutine, block)),
							Unit,
							null
						)
					} catch (e: Throwable) {
						// A failure while scheduling completes the coroutine with that failure and
						// is then rethrown, so the continuation never waits for a result that will
						// not come.
						coroutine.resumeWith(ResultSupport.createFailure(e))
						throw e
					}
					// The decision field settles a race with the dispatched block: 0 means
					// undecided, CAS to 1 claims suspension, and 2 means block already finished,
					// so its stored state is read now; any other value throws.
					val updater = DispatchedCoroutine.DECISION_UPDATER
					var suspended = false
					// Marks the coroutine as suspended unless it has already resumed
					while (true) {
						// The loop retries only when the CAS loses to a concurrent change, then
						// rereads the decision.
						val decision = updater.get(coroutine)
						if (decision != 0) {
							if (decision != 2) {
								throw IllegalStateException("Already suspended")
							}
							break
						}
						if (DispatchedCoroutine.DECISION_UPDATER.compareAndSet(coroutine, 0, 1)) {
							suspended = true
							break
						}
					}
					// Returning COROUTINE_SUSPENDED tells the caller that the continuation will be
					// resumed later by the dispatched coroutine.
					if (suspended) {
						return COROUTINE_SUSPENDED
					}
					// A completed block's state is unboxed; an exceptional completion rethrows its
					// cause instead of returning it as a value.
					val state = StateBoxing.unboxState(coroutine.getState())
					if (state is CompletedExceptionally) {
						throw state.cause
					}
					return state
				}
				// Same interceptor but other elements changed: block starts undispatched on this
				// thread with the new thread-context values installed.
				val coroutine = UndispatchedCoroutine<Any?>(continuation, newContext)
				val coroutineContext = coroutine.context
				// The previous thread-context value is kept so the finally block can restore it,
				// even when block throws or suspends.
				val oldValue = ThreadContext.updateThreadContext(coroutineContext, null)
				result = try {
					UndispatchedStart.startUndispatchedOrReturn(coroutine, coroutine, block)
				} finally {
					ThreadContext.restoreThreadContext(coroutineContext, oldValue)
				}
			}
			return result
		}


		/**
		 * Converts enrollments to MultiFactorInfo: a null or empty list gives an empty list, null
		 * entries are skipped, and an entry with neither phone nor TOTP data is skipped.
		 */
		@JvmStatic
		fun toSignalList(list: List<MfaEnrollment?>?): ArrayList<MultiFactorInfo> {
			val arrayList: ArrayList<MultiFactorInfo> = ArrayList<MultiFactorInfo>()
			if (list != null && list.isEmpty().not()) {
				val iterator = list.iterator()
				while (iterator.hasNext()) {
					val obj: MfaEnrollment? = iterator.next()
					var info: MultiFactorInfo? = null
					if (obj != null) {
						// Phone data takes priority: an entry with both phone and TOTP info
						// becomes a PhoneMultiFactorInfo.
						if (TextUtils.isEmpty(obj.phoneInfo)) {
							val totpInfo = obj.totpInfo
							if (totpInfo != null) {
								info = TotpMultiFactorInfo(obj.enrollmentId, obj.displayName, obj.enrolledAt, totpInfo)
							}
						} else {
							val enrollmentId: String = obj.enrollmentId
							val displayName: String = obj.displayName
							val enrolledAt = obj.enrolledAt
							val phoneInfo: String = obj.phoneInfo
							// Always passes here, because the branch is reached only when
							// TextUtils found phoneInfo non-empty.
							Preconditions.checkNotEmpty(phoneInfo)
							// Argument order differs from the TOTP constructor: enrolledAt comes
							// first, then id, name and phone.
							info = PhoneMultiFactorInfo(enrolledAt, enrollmentId, displayName, phoneInfo)
						}
					}
					if (info != null) {
						arrayList.add(info)
					}
				}
			}
			return arrayList
		}


		/**
		 * Joins the chunks in argument order; with chunks of 3 and 5 bytes the result has 8 bytes,
		 * and the second chunk starts at offset 3. No chunks give an empty array.
		 */
		@JvmStatic
		@Throws(GeneralSecurityException::class)
		fun concatBytes(vararg chunks: ByteArray): ByteArray {
			var size = 0
			for (chunk in chunks) {
				// Checks before adding so the running total cannot overflow; it fails once the sum
				// would exceed Int.MAX_VALUE.
				if (size > Int.MAX_VALUE - chunk.size) {
					throw GeneralSecurityException("exceeded size limit")
				}
				size += chunk.size
			}
			val concatenated = ByteArray(size)
			// size is reused as the write offset for the copy pass.
			size = 0
			for (chunk in chunks) {
				System.arraycopy(chunk, 0, concatenated, size, chunk.size)
				size += chunk.size
			}
			return concatenated
		}


		/**
		 * Only equal lengths are accepted; the XOR then covers the whole of both arrays from
		 * offset 0.
		 */
		@JvmStatic
		fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
			if (x.size != y.size) {
				throw IllegalArgumentException("The lengths of x and y should match.")
			}
			return xorBytesRange(x, 0, y, 0, x.size)
		}


		/**
		 * Returns a new array of length bytes, where result[i] = x[xOffset+i] xor y[yOffset+i];
		 * the inputs are not modified.
		 */
		@JvmStatic
		fun xorBytesRange(
			x: ByteArray,
			xOffset: Int,
			y: ByteArray,
			yOffset: Int,
			length: Int
		): ByteArray {
			// Rejects ranges that run past the end: for x of size 10, length 4 and xOffset 7, 10 -
			// 4 = 6 is below 7, so it throws.
			if (x.size - length < xOffset
				|| y.size - length < yOffset
			) {
				throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
			}
			val result = ByteArray(length)
			for (i in 0 until length) {
				result[i] = (x[i + xOffset].toInt() xor y[i + yOffset].toInt()).toByte()
			}
			return result
		}


		/**
		 * Waits for the jobs one at a time in list order and returns after the last; an empty list
		 * returns at once.
		 */
		@JvmStatic
		suspend fun joinAll(jobs: List<Job>) {
			jobs.asIterable().forEach {
				it.join()
			}
		}


		/**
		 * Returns a grown capacity of at least minCapacity; a negative minCapacity raises
		 * AssertionError.
		 */
		@JvmStatic
		fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
			if (minCapacity >= 0) {
				// Grow by half plus one; if still too small, round up to a power of two
				var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
				if (newCapacity < minCapacity) {
					// Doubles the highest power of two at or below minCapacity - 1: for old 10 and
					// min 40, 16 is too small, highestOneBit(39) is 32, so the result is 64. For
					// old 10 and min 12 the first guess of 16 is kept.
					newCapacity = Integer.highestOneBit(minCapacity - 1)
					newCapacity += newCapacity
				}
				// A sum that wrapped past Int.MAX_VALUE turns negative and is capped at
				// Int.MAX_VALUE.
				return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
			}
			throw AssertionError("cannot store more than MAX_VALUE elements")
		}


		/**
		 * XORs length bytes from x and y into output at their current positions; all three
		 * buffers' positions advance by length.
		 */
		@JvmStatic
		fun xorByteBuffers(
			output: ByteBuffer,
			x: ByteBuffer,
			y: ByteBuffer,
			length: Int
		) {
			// Checks each buffer's remaining space up front, so no partial write happens before a
			// bounds failure; a negative length is rejected too.
			if ((length < 0)
				|| x.remaining() < length
				|| y.remaining() < length
				|| output.remaining() < length
			) {
				throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
			}
			for (i in 0 until length) {
				output.put((x.get().toInt() xor y.get().toInt()).toByte())
			}
		}

	}

}
