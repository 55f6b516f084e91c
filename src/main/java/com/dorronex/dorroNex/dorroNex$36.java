/*
 * Handles taps on the in-game audio menu. When emuStatus is 1, it changes a sound setting on the
 * activity, passes it to mePSXeSound, then rewrites that row's label through updateData.
 */
package com.dorronex.dorroNex;

import android.view.View;
import android.widget.AdapterView;

import com.kameliadev.driver1.R;

class dorroNex$36 implements AdapterView.OnItemClickListener {
	final dorroNex outer;

	dorroNex$36(dorroNex activity) {
		this.outer = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch (position) {
		case 0:
			if (this.outer.emuStatus == 1) {
				// Latency cycles 0, 2, 3 and back to 0, skipping 1; any other stored value returns
				// to 0. The label shows Normal, Low and Very Low for these. It shows Lowest
				// Experimental for any other nonzero value, which this cycle never produces.
				if (this.outer.emu_menu2_soundlatency == 0) {
					this.outer.emu_menu2_soundlatency = 2;
				} else if (this.outer.emu_menu2_soundlatency == 2) {
					this.outer.emu_menu2_soundlatency = 3;
				} else {
					this.outer.emu_menu2_soundlatency = 0;
				}

				this.outer.mePSXeSound
						.setsoundlatency(this.outer.emu_menu2_soundlatency);

				this.outer
						.updateData(
								this.outer.menuaudioadapter,
								this.outer.menuaudiolist,
								position,
								this.outer.getString(R.string.menuaudio_soundlatency)
										+ "="
										+ (this.outer.emu_menu2_soundlatency != 0 ? this.outer.emu_menu2_soundlatency == 2 ? "Low"
												: this.outer.emu_menu2_soundlatency == 3 ? "Very Low"
														: "Lowest Experimental"
												: "Normal"));
			}
			break;
		case 1:
			if (this.outer.emuStatus == 1) {
				// Quality cycles 0, 1, 2 and back to 0, labelled No Sound, Less Effects and Full
				// Effects.
				if (this.outer.emu_menu2_soundqa == 0) {
					this.outer.emu_menu2_soundqa = 1;
				} else if (this.outer.emu_menu2_soundqa == 1) {
					this.outer.emu_menu2_soundqa = 2;
				} else {
					this.outer.emu_menu2_soundqa = 0;
				}

				this.outer.mePSXeSound
						.setsoundqa(this.outer.emu_menu2_soundqa);

				this.outer
						.updateData(
								this.outer.menuaudioadapter,
								this.outer.menuaudiolist,
								position,
								this.outer.getString(R.string.menuaudio_soundqa)
										+ "="
										+ (this.outer.emu_menu2_soundqa != 0 ? this.outer.emu_menu2_soundqa == 2 ? "Full Effects"
												: "Less Effects"
												: "No Sound"));
			}
			break;
		default:
			break;
		}
	}
}
