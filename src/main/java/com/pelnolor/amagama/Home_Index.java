/*
 * A fragment that inflates the index layout and, as soon as it starts, opens MainActivity and
 * finishes the activity hosting it.
 */
package com.pelnolor.amagama;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

	public class Home_Index extends Fragment {
		
		/**
		 * Set in onCreateView, which the fragment lifecycle runs before onStart, so it is set by
		 * the time onStart uses it.
		 */
		Activity context;
		
		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
								 final Bundle savedInstanceState) {
			
			context = getActivity();
			final View view = inflater.inflate(R.layout.display_index, container,false);
			Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(context,MainActivity.class));
			
			return view;
		}
		
		
		// Redirects straight to the main screen and closes the hosting activity
		@Override
		public void onStart() {
			super.onStart();
			startActivity(new Intent(context,MainActivity.class));
			context.finish();
		}
	
		protected void finish() {
			getActivity().finish();
		}
		

	}
