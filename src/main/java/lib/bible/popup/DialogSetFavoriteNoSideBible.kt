/*
 * A confirmation dialog that holds a MainFragment and an open DialogSelectBible. Confirming closes
 * both dialogs, notifies the bible dialog's favorite listener, stores -1 through
 * SettingDataManager.setShowTogether, and refreshes the fragment's side content, scroll and action
 * bar. Cancel closes only this dialog.
 */
package lib.bible.popup

import android.os.Bundle
import android.view.View
import android.widget.Button

import lib.bible.BaseDialog
import lib.bible.MainFragment
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.SettingDataManager

class DialogSetFavoriteNoSideBible(
    private val fragment: MainFragment,
    private val dialog: DialogSelectBible
) : BaseDialog() {
    
    // UI Components
    private lateinit var setFavoriteButton: Button
    private lateinit var cancelButton: Button
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_set_favorite_no_side_bible)
        
        setFavoriteButton = findViewById(R.id.button_set_favorite) as Button
        cancelButton = findViewById(R.id.button_cancel) as Button
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setClickListeners()
        updateButtonBackground()
    }
    
    private fun updateButtonBackground() {
        setFavoriteButton.setBackgroundResource(ThemeManager.getPrimaryButtonBackground())
    }
    
    private fun setClickListeners() {
        setFavoriteButton.setOnClickListener { onSetFavoriteClick(it) }
        cancelButton.setOnClickListener { onCancelClick(it) }
    }
    
    /**
     * This dialog closes first, then the favorite listener fires, then the bible dialog closes.
     * The setting is written before the three fragment refreshes.
     */
    private fun onSetFavoriteClick(view: View) {
        dismiss()
        dialog.favoriteListener?.onFavorite()
        dialog.dismiss()
        
        SettingDataManager.setShowTogether(-1)
        fragment.sideContentSub.refresh()
        fragment.resetScroll()
        fragment.mActionBar.refresh()
    }
    
    private fun onCancelClick(view: View) {
        dismiss()
    }
}
