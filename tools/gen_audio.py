#!/usr/bin/env python3
# Writes the placeholder audio into src/main/assets/audio (run by hand from the repo root; needs lame):
# one short tone per effect (16-bit mono WAV), the two music files (MP3) and the sound table sound.cfg
# that CCAndroidSound.loadSound reads. WAV and MP3 are stored uncompressed by aapt, as openFd needs.
import math, os, struct, subprocess, wave

OUT = "src/main/assets/audio"

# Effect ids of Res/Media.java, in id order.
EFFECTS = ["collision", "chain", "bomb", "propback", "proppop", "blast", "combo", "pathhint", "fire",
	"changeball", "count", "starbomb", "button", "fireball", "passblast", "slow", "clearsame"]

def tone(path, freq, secs, rate):
	n = int(secs * rate)
	ramp = int(0.01 * rate)
	with wave.open(path, "wb") as w:
		w.setnchannels(1)
		w.setsampwidth(2)
		w.setframerate(rate)
		frames = bytearray()
		for i in range(n):
			fade = min(1.0, i / ramp, (n - 1 - i) / ramp)
			frames += struct.pack("<h", int(12000 * fade * math.sin(2 * math.pi * freq * i / rate)))
		w.writeframes(bytes(frames))

os.makedirs(OUT, exist_ok=True)

# Effects: 0.15 s each, two semitones apart from 262 Hz up.
names = []
for i, e in enumerate(EFFECTS):
	name = "sfx_%s.wav" % e
	tone(os.path.join(OUT, name), 262 * 2 ** (i / 6), 0.15, 8000)
	names.append(name)

# Music: 1.5 s, looped by the game.
for name, freq in (("bgm_menu", 440), ("bgm_game", 330)):
	wav = os.path.join(OUT, name + ".tmp.wav")
	tone(wav, freq, 1.5, 16000)
	subprocess.check_call(["lame", "--quiet", "-m", "m", "-b", "24", wav, os.path.join(OUT, name + ".mp3")])
	os.remove(wav)

# sound.cfg, little endian: a 6-byte head per segment (u16 count, u32 address of its first entry),
# then 34 bytes per effect (u16 id, file name under audio/ padded with zeros to 32 bytes).
# Segment 0 is empty; segment 1, loaded by the logo scene, lists all effects.
heads = 2
cfg = struct.pack("<HI", 0, heads * 6) + struct.pack("<HI", len(names), heads * 6)
for i, name in enumerate(names):
	cfg += struct.pack("<H32s", i, name.encode("ascii"))
with open(os.path.join(OUT, "sound.cfg"), "wb") as f:
	f.write(cfg)
