/*
 * Handles taps on a list of OpenGL options, where each row maps to one bit or bit field of the
 * activity's emu_opengl_options word. For a tapped row it calls outer.e.gpusetoptiongl with an
 * on/off flag and the bits concerned. It then updates the shared word and rewrites that row's
 * label through updateData, so the text shows the new value. Row 7 passes the whole word to
 * gpusaveoptiongl, and row 8 closes the dialog.
 */
package com.dorronex.dorroNex;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.kameliadev.driver1.R;

class dorroNex$30 implements AdapterView.OnItemClickListener {
	final dorroNex outer;
	final Context mContext;

	dorroNex$30(dorroNex activity, Context context) {
		this.outer = activity;
		this.mContext = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch (position) {
		case 0:
			// The single-bit rows (0, 3, 4, 6) share one pattern. The flag passed is 0 when the
			// bit is currently set and 1 when it is clear, so it names the state being switched
			// to. The XOR afterwards flips the stored bit to match.
			if ((this.outer.emu_opengl_options & 0x1000) != 0) {
				this.outer.e.gpusetoptiongl(0, 4096);
			} else {
				this.outer.e.gpusetoptiongl(1, 4096);
			}
			this.outer.emu_opengl_options ^= 4096;

			this.outer.updateData(this.outer.gladapter, this.outer.gllist,
					position, "Frameskip="
							+ ((this.outer.emu_opengl_options & 0x1000) != 0 ? 1 : 0));
			break;
		case 1:
			// bits 0-2 cycle the offscreen drawing mode through 0, 3 and 4
			if ((7 & this.outer.emu_opengl_options) == 3) {
				// The cycle is 3 to 4 to 0, and any other value (1, 2, or 5 to 7) jumps to 3. The
				// mask 0xFFFFFFF8 clears only the low three bits, so the other options survive.
				this.outer.e.gpusetoptiongl(1, 4);
				this.outer.emu_opengl_options = (0xFFFFFFF8 & this.outer.emu_opengl_options | 0x4);
			} else if ((7 & this.outer.emu_opengl_options) == 4) {
				this.outer.e.gpusetoptiongl(0, 3);
				this.outer.emu_opengl_options = (0xFFFFFFF8 & this.outer.emu_opengl_options);
			} else {
				this.outer.e.gpusetoptiongl(1, 3);
				this.outer.emu_opengl_options = (0xFFFFFFF8 & this.outer.emu_opengl_options | 0x3);
			}

			this.outer.updateData(this.outer.gladapter, this.outer.gllist,
					position, "Offscreen Drawing="
							+ (this.outer.emu_opengl_options & 0x7));
			break;
		case 2: {
			// bits 3-5 hold the filter level
			int filter = 1 + (7 & this.outer.emu_opengl_options >> 3);
			// Levels run 0 to 6 and wrap. A stored 6 gives 7, which becomes 0 and clears the field
			// with mask 0xFFFFFFC7. A stored 2 gives 3, so 24 (3 << 3) is sent and stored.
			if (filter == 7) {
				filter = 0;
			}
			if (filter == 0) {
				this.outer.e.gpusetoptiongl(0, 32);
				this.outer.emu_opengl_options = (this.outer.emu_opengl_options & 0xFFFFFFC7);
			} else {
				this.outer.e.gpusetoptiongl(1, filter << 3);
				this.outer.emu_opengl_options = (this.outer.emu_opengl_options & 0xFFFFFFC7 | filter << 3);
			}

			this.outer.updateData(this.outer.gladapter, this.outer.gllist,
					position, "Filter="
							+ ((this.outer.emu_opengl_options & 0x38) != 0
									? 7 & this.outer.emu_opengl_options >> 3 : 0));
			break;
		}
		case 3:
			if ((this.outer.emu_opengl_options & 0x4000) != 0) {
				this.outer.e.gpusetoptiongl(0, 16384);
			} else {
				this.outer.e.gpusetoptiongl(1, 16384);
			}
			this.outer.emu_opengl_options ^= 16384;

			this.outer.updateData(this.outer.gladapter, this.outer.gllist,
					position, "Advanced Mask="
							+ ((this.outer.emu_opengl_options & 0x4000) != 0 ? 1 : 0));
			break;
		case 4:
			if ((this.outer.emu_opengl_options & 0x8000) != 0) {
				this.outer.e.gpusetoptiongl(0, 32768);
			} else {
				this.outer.e.gpusetoptiongl(1, 32768);
			}
			this.outer.emu_opengl_options ^= 32768;

			this.outer.updateData(this.outer.gladapter, this.outer.gllist,
					position, "Alpha Blending="
							+ ((this.outer.emu_opengl_options & 0x8000) != 0 ? 1 : 0));
			break;
		case 5: {
			// bits 6-8 hold the framebuffer texture mode
			int mode = 1 + (7 & this.outer.emu_opengl_options >> 6);
			// Modes run 0 to 3 and wrap. A stored 1 (64) gives mode 2, so 128 is sent and stored;
			// a stored 3 (192) takes the clearing branch below instead. The label shows only 1 or
			// 0, meaning any mode versus none.
			if (mode > 3) {
				mode = 0;
			}
			if ((this.outer.emu_opengl_options & 0x1C0) == 192) {
				this.outer.e.gpusetoptiongl(0, 192);
				this.outer.emu_opengl_options = (this.outer.emu_opengl_options & 0xFFFFFE3F);
			} else {
				this.outer.e.gpusetoptiongl(1, mode << 6);
				this.outer.emu_opengl_options = (this.outer.emu_opengl_options & 0xFFFFFE3F | mode << 6);
			}

			this.outer.updateData(this.outer.gladapter, this.outer.gllist,
					position, "Framebuffer Texture="
							+ ((this.outer.emu_opengl_options & 0x1C0) != 0 ? 1 : 0));
			break;
		}
		case 6:
			if ((this.outer.emu_opengl_options & 0x2000) != 0) {
				this.outer.e.gpusetoptiongl(0, 8192);
			} else {
				this.outer.e.gpusetoptiongl(1, 8192);
			}
			this.outer.emu_opengl_options ^= 8192;

			this.outer.updateData(this.outer.gladapter, this.outer.gllist,
					position, "Mask Bit="
							+ ((this.outer.emu_opengl_options & 0x2000) != 0 ? 1 : 0));
			break;
		case 7:
			// Saves the whole option word in one call, with every bit set by the rows above.
			this.outer.e.gpusaveoptiongl(this.outer.emu_opengl_options);
			Toast.makeText(this.mContext, R.string.viewglext_restore, Toast.LENGTH_SHORT).show();
			break;
		case 8:
			this.outer.GLToolBarAlert.dismiss();
			break;
		default:
			break;
		}
	}
}
