/*
 * Adds an inflated share-menu layout to this LinearLayout and passes taps on its four buttons to a
 * ShareListener. setShareListener hands the listener to setListeners, which wires each button to
 * its own dispatch method, and each method makes one callback on the listener.
 */
package com.jalnetix.bundesliga.ui.management.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import listener.ShareListener
import app.ui.binding.ShareMenuBinding

class ShareMenuView : LinearLayout
	{
	private lateinit var binding: ShareMenuBinding

	constructor( context: Context, attrs: AttributeSet? ) : super( context, attrs)
		{
		// Attaching to root adds the layout's views as children of this view and fills the binding
		// before any listener can be wired.
		binding = ShareMenuBinding.inflate( LayoutInflater.from( context ), this, true )
		}

	private fun setListeners( listener: ShareListener? )
		{
		// A null listener does nothing, so handlers from an earlier call stay attached; a non-null
		// one replaces all four handlers, each capturing this listener.
		listener?.let {
			binding.firstShareButton.setOnClickListener { view -> dispatchFirstOption( it, view ) }
			binding.secondShareButton.setOnClickListener { view -> dispatchSecondOption( it, view ) }
			binding.thirdShareButton.setOnClickListener { view -> dispatchThirdOption( it, view ) }
			binding.fourthShareButton.setOnClickListener { view -> dispatchFourthOption( it, view ) }
			}
		}

	fun setShareListener( listener: ShareListener? )
		{
		setListeners( listener )
		}

	private fun dispatchFirstOption( listener: ShareListener, view: View )
		{
		listener.onFacebookShare()
		}

	private fun dispatchSecondOption( listener: ShareListener, view: View )
		{
		listener.onTwitterShare()
		}

	private fun dispatchThirdOption( listener: ShareListener, view: View )
		{
		listener.onPlayerShare()
		}

	private fun dispatchFourthOption( listener: ShareListener, view: View )
		{
		listener.onMailShare()
		}
	}
