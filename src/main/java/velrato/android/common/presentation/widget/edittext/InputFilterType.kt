/*
 * Six input filter categories as plain constants, without behaviour.
 */
package velrato.android.common.presentation.widget.edittext

enum class InputFilterType {
    NO_EMOJI, EMAIL, BUSINESS, BANK_ACCOUNT, BUSINESS_CLIENT_NAME, ASCII
}
