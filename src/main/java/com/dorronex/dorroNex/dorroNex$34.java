/*
 * Handles taps on the in-game video menu. Each row changes one emu_menu2_ setting on the activity,
 * hands it to mePSXeView or outer.e, then rewrites that row's label through updateData. The
 * setting is changed before its label is built, so the text shows the new value. Every row does
 * nothing unless emuStatus is 1. Rows 7 and 8 share scanline opacity, thickness and the derived on
 * flag, and both send all three in one updatescanlines call.
 */
package com.dorronex.dorroNex;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import com.kameliadev.driver1.R;

class dorroNex$34 implements AdapterView.OnItemClickListener {
	final dorroNex outer;

	dorroNex$34(dorroNex activity) {
		this.outer = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch (position) {
		case 0:
			if (this.outer.emuStatus == 1) {

				// XOR with 1 toggles between 0 and 1, the two values the label reads as Disabled
				// and Enabled.
				this.outer.emu_menu2_frameskip ^= 1;
				this.outer.mePSXeView
						.setframeskip(this.outer.emu_menu2_frameskip);

				this.outer
						.updateData(
								this.outer.menuvideoadapter,
								this.outer.menuvideolist,
								position,
								this.outer.getString(R.string.menuvideo_frameskip)
										+ "="
										+ (this.outer.emu_menu2_frameskip == 1 ? "Enabled"
												: "Disabled"));
			}
			break;
		case 1:
			if (this.outer.emuStatus == 1) {

				this.outer.emu_menu2_showfps ^= 1;
				this.outer.mePSXeView
						.setshowfps(this.outer.emu_menu2_showfps);

				this.outer
						.updateData(
								this.outer.menuvideoadapter,
								this.outer.menuvideolist,
								position,
								this.outer.getString(R.string.menuvideo_showfps)
										+ "="
										+ (this.outer.emu_menu2_showfps == 1 ? "Enabled"
												: "Disabled"));
			}
			break;

		case 2:
			// The same emuStatus guard as the other rows, written as an early break.
			if (this.outer.emuStatus != 1) {
				break;
			}
			// Cycles 0, 1, 2 and back to 0; any other stored value returns to 0.
			if (this.outer.emu_menu2_screenratio == 0) {
				this.outer.emu_menu2_screenratio = 1;
			} else if (this.outer.emu_menu2_screenratio == 1) {
				this.outer.emu_menu2_screenratio = 2;
			} else {
				this.outer.emu_menu2_screenratio = 0;
			}

			// Widescreen (2) is sent as e.setWidescreen(1) while the view gets ratio 0, the same
			// as Stretch. Ratios 0 and 1 go to the view with widescreen off.
			if (this.outer.emu_menu2_screenratio == 2) {
				this.outer.e.setWidescreen(1);
				this.outer.mePSXeView.updatescreenratio(0);
			} else {
				this.outer.e.setWidescreen(0);
				this.outer.mePSXeView
						.updatescreenratio(this.outer.emu_menu2_screenratio);
			}

			this.outer
					.updateData(
							this.outer.menuvideoadapter,
							this.outer.menuvideolist,
							position,
							this.outer.getString(R.string.menuvideo_screenratio)
									+ "="
									+ (this.outer.emu_menu2_screenratio != 0 ? this.outer.emu_menu2_screenratio == 2 ? "Widescreen"
											: "4:3"
											: "Stretch"));
			break;

		case 3:
			if (this.outer.emuStatus == 1) {
				// The toggle and the e call happen whatever the renderer, but the label shows a
				// state only when emu_renderer is 2 and reads N/A otherwise.
				this.outer.emu_menu2_subpixelprecision ^= 1;
				this.outer.e
						.updategteaccuracy(this.outer.emu_menu2_subpixelprecision);

				this.outer
						.updateData(
								this.outer.menuvideoadapter,
								this.outer.menuvideolist,
								position,
								this.outer.getString(R.string.menuvideo_subpixelprecision)
										+ "="
										+ (this.outer.emu_renderer == 2 ? this.outer.emu_menu2_subpixelprecision == 1 ? "Enabled"
												: "Disabled"
												: "N/A"));
			}
			break;

		case 4:
			if (this.outer.emuStatus == 1) {
				// This is the opposite of the row above: here the label reads N/A when
				// emu_renderer is 2.
				this.outer.emu_menu2_blackbands ^= 1;
				this.outer.mePSXeView
						.setscreenblackbands(this.outer.emu_menu2_blackbands);

				this.outer
						.updateData(
								this.outer.menuvideoadapter,
								this.outer.menuvideolist,
								position,
								this.outer.getString(R.string.menuvideo_blackbands)
										+ "="
										+ (this.outer.emu_renderer == 2 ? "N/A"
												: this.outer.emu_menu2_blackbands == 1 ? "Remove bands"
														: "Real PSX"));
			}
			break;
		case 5:
			if (this.outer.emuStatus == 1) {
				// Steps 0, 1, 2, 3 and back to 0. Without NEON the 2 is replaced by 0, so from 1
				// the value drops back to 0 and the cycle is just 0 and 1. In the label, values 1
				// and 2 both read Enabled, and 3 reads Always Enabled.
				this.outer.emu_menu2_dither += 1;
				if (this.outer.emu_menu2_dither > 3)
					this.outer.emu_menu2_dither = 0;
				// mode 2 needs NEON support
				if ((this.outer.emu_menu2_dither == 2)
						&& (this.outer.emu_enable_neon == 0))
					this.outer.emu_menu2_dither = 0;
				this.outer.mePSXeView
						.setvideodither(this.outer.emu_menu2_dither);

				this.outer
						.updateData(
								this.outer.menuvideoadapter,
								this.outer.menuvideolist,
								position,
								this.outer.getString(R.string.menuvideo_dither)
										+ "="
										+ (this.outer.emu_renderer == 2 ? "N/A"
												: this.outer.emu_menu2_dither != 0 ? this.outer.emu_menu2_dither != 1 ? this.outer.emu_menu2_dither != 2 ? "Always Enabled"
														: "Enabled"
														: "Enabled"
														: "Disabled"));
			}
			break;

		case 6:
			if (this.outer.emuStatus == 1) {
				// Steps 0 to 3 and wraps. The labels run Default, low, medium, high, or N/A when
				// emu_renderer is 2.
				this.outer.emu_menu2_brightnessprofile += 1;
				if (this.outer.emu_menu2_brightnessprofile > 3)
					this.outer.emu_menu2_brightnessprofile = 0;
				this.outer
						.e.setgpubrightnessprofile(this.outer.emu_menu2_brightnessprofile);

				this.outer
						.updateData(
								this.outer.menuvideoadapter,
								this.outer.menuvideolist,
								position,
								this.outer.getString(R.string.menuvideo_brightnessprofile)
										+ "="
										+ (this.outer.emu_renderer == 2 ? "N/A"
												: this.outer.emu_menu2_brightnessprofile != 0 ? this.outer.emu_menu2_brightnessprofile != 1 ? this.outer.emu_menu2_brightnessprofile != 2 ? "high"
														: "medium"
														: "low"
														: "Default"));
			}
			break;

		case 7:
			if (this.outer.emuStatus == 1) {
				// Opacity steps down by 51 on each tap, one fifth of 255: 255, 204 (80%), 153,
				// 102, 51, 0, then back to 255. A value not in this list matches no branch and
				// stays as it is.
				if (this.outer.emu_menu2_scanlinestrans == 255) {
					this.outer.emu_menu2_scanlinestrans = 204;
				} else if (this.outer.emu_menu2_scanlinestrans == 204) {
					this.outer.emu_menu2_scanlinestrans = 153;
				} else if (this.outer.emu_menu2_scanlinestrans == 153) {
					this.outer.emu_menu2_scanlinestrans = 102;
				} else if (this.outer.emu_menu2_scanlinestrans == 102) {
					this.outer.emu_menu2_scanlinestrans = 51;
				} else if (this.outer.emu_menu2_scanlinestrans == 51) {
					this.outer.emu_menu2_scanlinestrans = 0;
				} else if (this.outer.emu_menu2_scanlinestrans == 0) {
					this.outer.emu_menu2_scanlinestrans = 255;
				}
				// 255 means disabled, so the on flag passed to updatescanlines is 0 only in that
				// case.
				if (this.outer.emu_menu2_scanlinestrans == 255) {
					this.outer.emu_menu2_scanlines = 0;
				} else {
					this.outer.emu_menu2_scanlines = 1;
				}

				// default thickness follows the screen density
				if (this.outer.emu_menu2_scanlinesthick == 0) {
					DisplayMetrics displayMetrics = this.outer
							.getResources().getDisplayMetrics();
					// Example: a 480 dpi screen is not below 320 but is below 640, so the
					// thickness sent is 2.
					if (displayMetrics.densityDpi < 320) {
						this.outer.emu_menu2_scanlinesthickVal = 1;
					} else if (displayMetrics.densityDpi < 640) {
						this.outer.emu_menu2_scanlinesthickVal = 2;
					} else {
						this.outer.emu_menu2_scanlinesthickVal = 3;
					}
				} else {
					this.outer.emu_menu2_scanlinesthickVal = this.outer.emu_menu2_scanlinesthick;
				}
				// All three values go in one call, so a change to opacity also resends the
				// thickness.
				this.outer.e.updatescanlines(this.outer.emu_menu2_scanlines,
						this.outer.emu_menu2_scanlinestrans,
						this.outer.emu_menu2_scanlinesthickVal);

				this.outer
						.updateData(
								this.outer.menuvideoadapter,
								this.outer.menuvideolist,
								position,
								this.outer.getString(R.string.menuvideo_scanlinestrans)
										+ "="
										+ (this.outer.emu_menu2_scanlinestrans == 255 ? "Disabled"
												: this.outer.emu_menu2_scanlinestrans == 204 ? "80%"
												: this.outer.emu_menu2_scanlinestrans == 153 ? "60%"
												: this.outer.emu_menu2_scanlinestrans == 102 ? "40%"
												: this.outer.emu_menu2_scanlinestrans == 51 ? "20%"
												: "Full Black"));
			}
			break;
		case 8:
			if (this.outer.emuStatus == 1) {
				// Thickness steps 0 to 4, then wraps to 0, which means the density-based default.
				this.outer.emu_menu2_scanlinesthick += 1;
				if (this.outer.emu_menu2_scanlinesthick == 5) {
					this.outer.emu_menu2_scanlinesthick = 0;
				}
				// The on flag is recomputed from the unchanged opacity, so the updatescanlines
				// call below matches what row 7 sends.
				if (this.outer.emu_menu2_scanlinestrans == 255) {
					this.outer.emu_menu2_scanlines = 0;
				} else {
					this.outer.emu_menu2_scanlines = 1;
				}
				// Same density rule as row 7: 0 picks 1, 2 or 3 from densityDpi; otherwise the
				// chosen line count is sent.
				if (this.outer.emu_menu2_scanlinesthick == 0) {
					DisplayMetrics displayMetrics = this.outer.getResources()
							.getDisplayMetrics();
					if (displayMetrics.densityDpi < 320) {
						this.outer.emu_menu2_scanlinesthickVal = 1;
					} else if (displayMetrics.densityDpi < 640) {
						this.outer.emu_menu2_scanlinesthickVal = 2;
					} else {
						this.outer.emu_menu2_scanlinesthickVal = 3;
					}
				} else {
					this.outer.emu_menu2_scanlinesthickVal = this.outer.emu_menu2_scanlinesthick;
				}
				this.outer.e.updatescanlines(this.outer.emu_menu2_scanlines,
						this.outer.emu_menu2_scanlinestrans,
						this.outer.emu_menu2_scanlinesthickVal);

				this.outer
						.updateData(
								this.outer.menuvideoadapter,
								this.outer.menuvideolist,
								position,
								this.outer.getString(R.string.menuvideo_scanlinesthick)
										+ "="
										+ (this.outer.emu_menu2_scanlinesthick == 0 ? "Default"
												: this.outer.emu_menu2_scanlinesthick == 1 ? "1-line"
												: this.outer.emu_menu2_scanlinesthick == 2 ? "2-lines"
												: this.outer.emu_menu2_scanlinesthick == 3 ? "3-lines"
												: "4-lines"));
			}
			break;
		default:
			break;
		}
	}
}
