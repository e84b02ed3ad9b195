#!/usr/bin/python3
"""Writes the placeholder art. Run by hand from the repository root:

    /usr/bin/python3 tools/gen_art.py        (Debian: python3-pil, fonts-dejavu-core)

It writes src/main/assets/image/sprite.act, the atlases image/atlasN.png it names, and the
480x800 pictures bg/*.tex (PNG data), and the home-ad picture of the server stand-in,
stubs/server/standin/server/home1.png. The files are committed; the build does not run this.

sprite.act, little endian, one segment (the logo scene loads segment 0 with initACT(0)):
  segment table at 0, 4 bytes a segment: texture count (u16), address of its texture heads (u16)
  texture head, 72 bytes: sprite count (u32), address of its sprite records (u32),
                          texture name under image/ (64 bytes, NUL padded)
  sprite record, 26 bytes: id, left, top, right, bottom (u16, right/bottom past the last pixel),
                          origin x, y, hit left, right, up, down, z front, back (s16)
A sprite is drawn with its origin at the point the code gives; a hit test covers
[x - hit left, x + hit right] by [y - hit up, y + hit down] around that point.

The screen is 480x800, but the game is laid out for a landscape view turned a quarter: the
player's up is screen +x and right is screen +y (digits run along +y, the pause button sits at
458,778). Sprites the code draws unrotated are drawn here in that view ("v" sizes: width along
screen y, height along screen x) and turned a quarter clockwise. Sprites the code turns itself
(balls, props, launcher, in-game captions drawn at rotation 90) are drawn upright.
"""
import json
import math
import os
import re
import struct

from PIL import Image, ImageDraw, ImageFont

ROOT = os.path.normpath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'
ATLAS = 1024
MAX_ID = 1700  # main passes 1700 to initialize: CCSpriteManager.mSprite has 1700 sprites

WHITE = (255, 255, 255, 255)
BLACK = (0, 0, 0, 255)
# ball colours 0-5 (red, yellow, blue, green, purple, cyan); 6 same colour, 7 arrow, 8 fireball
BALL = [(225, 40, 40), (250, 210, 0), (40, 110, 245), (40, 185, 70), (165, 70, 230), (0, 205, 215),
        (245, 245, 245), (205, 150, 50), (255, 110, 0)]
# colour-blind balls add a shape per colour
CB_SHAPE = ['square', 'triangle', 'diamond', 'hexagon', 'star', 'plus']
# one tint per stage: backgrounds, ad bars, stage cards, launch bases
STAGE = [(40, 90, 50), (120, 95, 55), (40, 70, 120), (85, 50, 115), (120, 50, 45), (45, 95, 100)]
PROP_LETTER = ['B', '<', 'S', '=', 'A', 'F']  # bomb, back, stop, same colour, arrow, fireball
BUTTON = (50, 110, 190)
PRESSED = (255, 205, 40)
PANEL = (35, 45, 65)

REG = {}  # region key -> image
SPR = {}  # sprite id -> (region key, origin x, origin y, hit l, r, u, d)


def font(size):
	try:
		return ImageFont.truetype(FONT, size)
	except OSError:
		return ImageFont.load_default()


def fit(d, text, w, h, size):
	while size > 6:
		f = font(size)
		l, t, r, b = d.multiline_textbbox((0, 0), text, font=f, align='center', spacing=1)
		if r - l <= w and b - t <= h:
			return f
		size -= 1
	return font(6)


def write(d, box, text, fill, size, stroke=0):
	x0, y0, x1, y1 = box
	f = fit(d, text, x1 - x0 - 2 * stroke, y1 - y0 - 2 * stroke, size)
	d.multiline_text(((x0 + x1) / 2, (y0 + y1) / 2), text, font=f, fill=fill, anchor='mm',
			align='center', spacing=1, stroke_width=stroke, stroke_fill=BLACK)


def rgba(c, a=255):
	return tuple(c[:3]) + (a,)


def lighter(c, k):
	return tuple(min(255, int(v + (255 - v) * k)) for v in c[:3])


def new(w, h):
	img = Image.new('RGBA', (w, h), (0, 0, 0, 0))
	return img, ImageDraw.Draw(img)


def turn(img):
	"""From the player's view to the screen: a quarter turn clockwise."""
	return img.transpose(Image.Transpose.ROTATE_270)


def plate(vw, vh, fill, word=None, fg=WHITE, size=22, border=(235, 235, 245)):
	img, d = new(vw, vh)
	d.rounded_rectangle((0, 0, vw - 1, vh - 1), radius=min(12, vh // 4), fill=rgba(fill),
			outline=rgba(border) if border else None, width=2)
	if word:
		write(d, (4, 2, vw - 4, vh - 2), word, fg, size)
	return turn(img)


def vtext(vw, vh, word, fg=WHITE, size=40):
	img, d = new(vw, vh)
	write(d, (0, 0, vw, vh), word, rgba(fg), size, stroke=1)
	return turn(img)


def utext(word, fg, size, pad=2):
	"""Upright text, for sprites the code draws at rotation 90."""
	img, d = new(8, 8)
	f = font(size)
	l, t, r, b = d.textbbox((0, 0), word, font=f, stroke_width=1)
	img, d = new(r - l + 2 * pad, b - t + 2 * pad)
	d.text((pad - l, pad - t), word, font=f, fill=rgba(fg), stroke_width=1, stroke_fill=BLACK)
	return img


def star_points(cx, cy, r, n=5, inner=0.45):
	pts = []
	for i in range(2 * n):
		a = -math.pi / 2 + i * math.pi / n
		rr = r if i % 2 == 0 else r * inner
		pts.append((cx + rr * math.cos(a), cy + rr * math.sin(a)))
	return pts


def shape(kind, size, fill, outline=None):
	img, d = new(size, size)
	m, s = 1, size - 2
	c = size / 2
	col = rgba(fill)
	ol = rgba(outline) if outline else None
	if kind == 'disc':
		d.ellipse((m, m, m + s, m + s), fill=col, outline=ol)
	elif kind == 'square':
		d.rectangle((m + 2, m + 2, m + s - 2, m + s - 2), fill=col, outline=ol)
	elif kind == 'triangle':
		d.polygon([(c, m), (m + s, m + s - 2), (m, m + s - 2)], fill=col, outline=ol)
	elif kind == 'diamond':
		d.polygon([(c, m), (m + s, c), (c, m + s), (m, c)], fill=col, outline=ol)
	elif kind == 'hexagon':
		d.regular_polygon((c, c, s / 2), 6, fill=col, outline=ol)
	elif kind == 'star':
		d.polygon(star_points(c, c, s / 2), fill=col, outline=ol)
	elif kind == 'plus':
		t = s / 3
		d.polygon([(m + t, m), (m + 2 * t, m), (m + 2 * t, m + t), (m + s, m + t), (m + s, m + 2 * t),
				(m + 2 * t, m + 2 * t), (m + 2 * t, m + s), (m + t, m + s), (m + t, m + 2 * t),
				(m, m + 2 * t), (m, m + t), (m + t, m + t)], fill=col, outline=ol)
	return img


def disc(size, fill, word=None, fg=WHITE, alpha=255):
	img, d = new(size, size)
	d.ellipse((1, 1, size - 2, size - 2), fill=rgba(fill, alpha))
	if word:
		write(d, (size * 0.2, size * 0.2, size * 0.8, size * 0.8), word, rgba(fg), size, stroke=1)
	return img


def vstar(size, fill):
	return turn(shape('star', size, fill))


def arrow(w, h, fill):
	"""Pointing up: the code turns it by the aim angle (0 = up)."""
	img, d = new(w, h)
	col = rgba(fill)
	d.polygon([(w / 2, 0), (w - 1, w), (0, w)], fill=col)
	d.rectangle((w * 0.35, w - 1, w * 0.65, h - 1), fill=col)
	return img


def launcher(shade):
	img, d = new(80, 80)
	col = rgba(lighter((90, 110, 140), shade))
	d.polygon([(40, 4), (56, 30), (24, 30)], fill=col)
	d.ellipse((12, 12, 68, 68), fill=col)
	return img


def add(ids, key, make, origin=None, hit=None):
	"""Sprites ids show region key, made once by make(); the origin defaults to the centre and
	the hit ranges to the region's extent around the origin."""
	if key not in REG:
		REG[key] = make()
	w, h = REG[key].size
	ox, oy = origin if origin is not None else (w // 2, h // 2)
	if hit is None:
		hit = (ox, w - ox, oy, h - oy)
	for i in ([ids] if isinstance(ids, int) else ids):
		assert 0 <= i < MAX_ID and i not in SPR, i
		SPR[i] = (key, ox, oy) + tuple(hit)


def digits(first, vw, vh):
	"""Ten digit sprites first..first+9, in the player's view."""
	for n in range(10):
		add(first + n, 'dig%dx%d_%d' % (vw, vh, n), lambda n=n: vtext(vw, vh, str(n), WHITE, vh))


# ---------------------------------------------------------------------------------------------
# CCBallSprite tables (Game/CCBallSprite.java holds the same ids)
def balls():
	for c in range(6):
		# cBallSprite[c][0]: 72 roll frames (CCBallList starts a ball on frame random(70)),
		# 36 px as CCBallList.cBallSize; id 0 is also the "a ball" hit box of CCBallList
		add(range(c * 72, c * 72 + 72), 'ball%d' % c, lambda c=c: shape('disc', 36, BALL[c]),
				hit=(18, 18, 18, 18))
		# cBallSprite[c][1]: colour-blind frames, a shape per colour
		add(range(1202 + c * 72, 1274 + c * 72), 'cball%d' % c,
				lambda c=c: shape(CB_SHAPE[c], 36, BALL[c], outline=(20, 20, 20)))
		# CCHelp.cBallSprite shows colour-blind balls 1194-1199 (1197 unused by the code)
		add(1194 + c, 'cball%d' % c, None)
	# cBallSprite[6..8]: same colour, arrow and fireball shots, one frame each
	add(438, 'same', lambda: disc(36, BALL[6], '=', BLACK))
	add(439, 'arrowball', lambda: arrow(20, 36, BALL[7]))
	add(440, 'fire', lambda: disc(36, BALL[8], 'F', (255, 240, 60)))
	# cSmallBallSprite: next colour marker on the launcher
	for c in range(9):
		if c < 6:
			make = lambda c=c: shape(CB_SHAPE[c], 20, BALL[c], outline=(20, 20, 20))
		elif c == 7:
			make = lambda: arrow(12, 20, BALL[7])
		else:
			make = lambda c=c: shape('disc', 20, BALL[c])
		add(441 + c, 'small%d' % c, make)
	for c in range(6):
		# cBallClearSprite[c]: burst, 6 frames growing and fading to white
		for k in range(6):
			add(450 + c * 6 + k, 'clear%d_%d' % (c, k),
					lambda c=c, k=k: shape('disc', 36 + 4 * k, lighter(BALL[c], k * 0.15)))
		for p in range(6):
			# cPropBigSprite[c][p] and cPropSmallSprite[c][p] (one frame): ball with prop letter
			add(486 + c * 6 + p, 'propbig%d_%d' % (c, p),
					lambda c=c, p=p: disc(48, BALL[c], PROP_LETTER[p]))
			add(522 + c * 6 + p, 'propsmall%d_%d' % (c, p),
					lambda c=c, p=p: disc(36, BALL[c], PROP_LETTER[p]))
	for k in range(8):
		# cEntrySprite: path entry marker, shrinking
		add(558 + k, 'entry%d' % k, lambda k=k: shape('disc', 22 - 2 * k, (255, 250, 200)))
		# cHomochromySprite: same-colour flash cycling the colours
		add(566 + k, 'homo%d' % k, lambda k=k: disc(44 + 4 * k, BALL[k % 6], alpha=190))
	for k in range(5):
		# cInverseSprite: prop reveal (white shrinking); cInverseDoubleSprite: prop fade
		add(574 + k, 'white%d' % (36 - 6 * k), lambda k=k: shape('disc', 36 - 6 * k, (255, 255, 255)))
		add(579 + k, 'white%d' % (12 + 6 * k), lambda k=k: shape('disc', 12 + 6 * k, (255, 255, 255)))
	for c in range(6):
		# drawn at rotation 90: upright; "CHAIN"/"COMBO" end just before the x sign at +36
		chain = utext('CHAIN', BALL[c], 15)
		combo = utext('COMBO', BALL[c], 15)
		add(584 + c, 'chain%d' % c, lambda chain=chain: chain,
				origin=(chain.width - 14, chain.height // 2))
		add(590 + c, 'combo%d' % c, lambda combo=combo: combo,
				origin=(combo.width - 14, combo.height // 2))
		add(596 + c, 'gap%d' % c, lambda c=c: utext('GAP!', BALL[c], 15))
		add(602 + c, 'mul%d' % c, lambda c=c: utext('x', BALL[c], 14))
		# cNumberSprite[c]: 12 px apart (combo) or 14 (score)
		for n in range(10):
			add(640 + c * 10 + n, 'num%d_%d' % (c, n), lambda c=c, n=n: utext(str(n), BALL[c], 14, 1))
	# cBombBlastSprite: blast over the +-108 box propBombBlast clears
	for k, s in enumerate([100, 130, 160, 190, 216]):
		add(997 + k, 'bomb%d' % k, lambda s=s, k=k: disc(s, lighter((255, 120, 20), k * 0.1), alpha=220))
	# cArrowFly (1002 is also the arrow's hit box) and cFireBallFly (1012 the fireball's)
	for k in range(10):
		add(1002 + k, 'arrowfly%d' % (k % 2), lambda k=k: arrow(20, 48, lighter(BALL[7], 0.3 * (k % 2))),
				hit=(18, 18, 18, 18) if k == 0 else None)
	for k, s in enumerate([40, 42, 44, 42, 40]):
		add(1012 + k, 'firefly%d' % k,
				lambda s=s, k=k: disc(s, (255, 100, 0) if k % 2 == 0 else (255, 160, 0)),
				hit=(20, 20, 20, 20) if k == 0 else None)


# ---------------------------------------------------------------------------------------------
def game():
	for k in range(5):  # CCLauncher.cLaunchSprite; 432 is also the tap-to-swap hit box
		add(432 + k, 'launcher%d' % k, lambda k=k: launcher(0.12 * k), hit=(30, 30, 30, 30) if k == 0 else None)
	add(437, 'finish', lambda: shape('square', 56, (45, 20, 55), outline=(200, 120, 220)))
	for k in range(15):  # CCBallBlast.cLevelClearSprite, drawn at scale 0.15
		add(619 + k, 'lvclear%d' % k, lambda k=k: shape('disc', 120 + 10 * k, lighter((255, 200, 40), k * 0.04)))
	for s in range(6):  # cADBarSprite: full-width bar under the banner ad, at 0,0
		add(634 + s, 'adbar%d' % s, lambda s=s: plate_bar(STAGE[s]), origin=(0, 0))
		add(1078 + s, 'base%d' % s, lambda s=s: shape('disc', 96, lighter(STAGE[s], 0.35)))
	add(856, 'stop', lambda: utext('STOP', (255, 255, 255), 16))  # CCBallBlast.cPropCharSprite
	add(857, 'back', lambda: utext('BACK', (255, 255, 255), 16))
	for k in range(7):  # CCBallList.cWarningSprite plays 864 down to 858, then markers 865
		add(864 - k, 'warn%d' % k, lambda k=k: warn(20 + 2 * k, lighter((220, 30, 30), 0.08 * k)))
	add(865, 'warnmark', lambda: warn(18, (130, 20, 20)))
	add(972, 'prog1', lambda: bar(10, 1), origin=(5, 0))   # progress pieces, 1, 8 and 16 long
	add(975, 'prog8', lambda: bar(10, 8), origin=(5, 0))
	add(976, 'prog16', lambda: bar(10, 16), origin=(5, 0))
	add(979, 'progframe', lambda: frame(14, 160), origin=(7, 2))  # 156 px from y 374
	add(977, 'pausebtn', lambda: plate(44, 44, (200, 60, 60), 'PAUSE', size=11))
	add(980, 'dim', lambda: Image.new('RGBA', (480, 800), (0, 0, 0, 140)), origin=(0, 0))
	for k in range(10):  # CCPass.cStarEffectSpritep
		add(986 + k, 'starfx%d' % k, lambda k=k: disc(84 + 4 * k, (255, 240, 150), alpha=200))
	add(1059, 'banner', lambda: plate(240, 70, (30, 30, 70), 'LEVEL', size=44))
	digits(1060, 32, 52)
	add(1072, 'lvword', lambda: vtext(200, 44, 'LEVEL', (255, 230, 90)))
	add(1165, 'lvlabel', lambda: vtext(60, 22, 'LEVEL'))
	digits(1166, 13, 20)
	add(1201, 'swap', lambda: plate(70, 20, (20, 20, 20), 'SWAP', size=14, border=None))
	# CCBallList.cSectionFront: stage decorations, drawn at 0,800: small stones on the left edge
	rows = [range(1018, 1024), range(1024, 1029), range(1029, 1035), range(1035, 1046),
			range(1046, 1053), range(1053, 1059)]
	for s, row in enumerate(rows):
		for k, i in enumerate(row):
			add(i, 'front%d' % s, lambda s=s: shape('square', 12, lighter(STAGE[s], 0.2)),
					origin=(-4, 800 - (100 + 56 * k)), hit=(0, 0, 0, 0))
	# Data/CCLv_*.cShelterPosition: covers at their own spot (981-985, 1084-1090, turned by the
	# level's angle) and covers drawn at 0,800 (1091-1164), small tiles on the bottom edge
	for i in list(range(981, 986)) + list(range(1084, 1091)):
		add(i, 'shelter%d' % (i % 3), lambda i=i: shelter(100, 44, i % 3))
	for i in range(1091, 1165):
		k = (i - 1091) % 17
		add(i, 'cover', lambda: shape('square', 20, (90, 75, 60)), origin=(-(8 + 24 * k), 28), hit=(0, 0, 0, 0))


def plate_bar(c):
	img, d = new(480, 75)
	d.rectangle((0, 0, 479, 74), fill=rgba(c))
	d.rectangle((0, 72, 479, 74), fill=rgba(lighter(c, 0.4)))
	return img


def warn(size, c):
	img, d = new(size, size)
	d.polygon([(size / 2, 0), (size - 1, size - 1), (0, size - 1)], fill=rgba(c))
	return img


def bar(w, h):
	img, d = new(w, h)
	d.rectangle((0, 0, w - 1, h - 1), fill=(80, 220, 80, 255))
	return img


def frame(w, h):
	img, d = new(w, h)
	d.rectangle((0, 0, w - 1, h - 1), fill=(40, 40, 40, 255), outline=(220, 220, 220, 255))
	return img


def shelter(w, h, k):
	img, d = new(w, h)
	d.rounded_rectangle((0, 0, w - 1, h - 1), radius=8, fill=rgba(lighter((90, 75, 60), 0.1 * k)),
			outline=(40, 30, 20, 255), width=2)
	return img


def panel(vw, vh, text=None):
	img, d = new(vw, vh)
	d.rounded_rectangle((0, 0, vw - 1, vh - 1), radius=18, fill=rgba(PANEL), outline=(200, 210, 230, 255), width=3)
	if text:
		write(d, (20, 20, vw - 20, vh * 0.4), text, WHITE, 30)
	return turn(img)


# ---------------------------------------------------------------------------------------------
def menus():
	big = 140, 60  # menu, back and help buttons share the pressed sprite 968
	add(967, 'play', lambda: plate(*big, BUTTON, 'PLAY'))
	add(1193, 'help', lambda: plate(*big, BUTTON, 'HELP'))
	add(966, 'more', lambda: plate(*big, BUTTON, 'MORE\nGAMES'))
	add(935, 'backbtn', lambda: plate(*big, BUTTON, 'BACK'))
	add(968, 'bigpress', lambda: plate(*big, PRESSED, border=(120, 80, 0)))
	add(1190, 'helpback', lambda: plate(*big, BUTTON, 'BACK'))
	add(1189, 'helpbackpress', lambda: plate(*big, PRESSED, border=(120, 80, 0)))
	add(1191, 'cboff', lambda: plate(*big, (110, 110, 110), 'COLOUR-BLIND\nOFF', size=16))
	add(1192, 'cbon', lambda: plate(*big, (50, 160, 80), 'COLOUR-BLIND\nON', size=16))
	rnd = 60, 60  # sound and music toggles in menu and pause
	add([970, 912], 'sndon', lambda: plate(*rnd, (50, 160, 80), 'SOUND\nON', size=14))
	add([969, 911], 'muson', lambda: plate(*rnd, (50, 160, 80), 'MUSIC\nON', size=14))
	add(1071, 'sndoff', lambda: plate(*rnd, (110, 110, 110), 'SOUND\nOFF', size=14))
	add(1070, 'musoff', lambda: plate(*rnd, (110, 110, 110), 'MUSIC\nOFF', size=14))
	add(1200, 'pausehelp', lambda: plate(*rnd, BUTTON, 'HELP', size=14))
	add([971, 913], 'rndpress', lambda: plate(*rnd, PRESSED, border=(120, 80, 0)))

	# stage select: cards 300x240 (player's view) 380 apart, centred at 236,432
	order = [1177, 1179, 1181, 1176, 1178, 1180]  # CCStage.cStageSprite
	names = [1187, 1186, 1182, 1185, 1184, 1183]  # CCStage.cStageNameSprite
	for s in range(6):
		add(order[s], 'card%d' % s, lambda s=s: card(lighter(STAGE[s], 0.3), 'STAGE %d' % (s + 1)))
		add(names[s], 'name%d' % s, lambda s=s: vtext(240, 48, 'STAGE %d' % (s + 1)))
	add(1017, 'cardlock', lambda: card((90, 90, 90), 'LOCKED'))
	add([996, 933], 'cardpress', lambda: card(PRESSED, None))  # 933: the card's hit box
	add(1188, 'namelock', lambda: vtext(240, 48, 'LOCKED', (180, 180, 180)))
	add(936, 'stagestar', lambda: vstar(24, (255, 220, 40)))
	add(937, 'dot', lambda: shape('disc', 16, (120, 120, 140)))
	add(938, 'doton', lambda: shape('disc', 22, (255, 230, 90)))
	digits(939, 15, 20)  # stage star count; 943 and 944 also show the 54 of "n/54"
	add(949, 'slash', lambda: vtext(12, 20, '/'))

	# level select: slots 100x88 (player's view), 100 and 118 apart
	add(950, 'slot', lambda: plate(100, 88, (70, 110, 170)))
	add(951, 'slotlock', lambda: plate(100, 88, (90, 90, 90), 'LOCKED', size=16))
	add(952, 'slotpress', lambda: plate(100, 88, PRESSED, border=(120, 80, 0)))
	add(953, 'new', lambda: plate(36, 20, (220, 40, 40), 'NEW', size=12, border=None))
	add(954, 'slotstar', lambda: vstar(16, (255, 220, 40)))
	digits(955, 15, 22)

	# pause panel at 240,440: buttons 914-916 and round toggles; pressed 917 and 913
	add(919, 'pausepanel', lambda: panel(420, 400))
	add(918, 'paused', lambda: vtext(240, 40, 'PAUSED', (255, 230, 90)))
	wide = 240, 64
	add(914, 'resume', lambda: plate(*wide, BUTTON, 'RESUME'))
	add(915, 'restart', lambda: plate(*wide, BUTTON, 'RESTART'))
	add(916, 'levels', lambda: plate(*wide, BUTTON, 'LEVELS'))
	add(917, 'widepress', lambda: plate(*wide, PRESSED, border=(120, 80, 0)))

	# pass and fail panel at 240,440
	add(909, 'passpanel', lambda: panel(560, 420))
	add(910, 'board', lambda: plate(480, 150, (55, 70, 100), border=None))
	add(897, 'complete', lambda: vtext(240, 44, 'COMPLETE!', (255, 230, 90)))
	add(921, 'failed', lambda: vtext(240, 44, 'FAILED', (255, 90, 90)))
	add(920, 'progress', lambda: vtext(200, 32, 'PROGRESS'))
	add(898, 'passlevel', lambda: vtext(80, 28, 'LEVEL'))
	add(893, 'lcombo', lambda: vtext(80, 26, 'COMBO'))
	add(894, 'lchain', lambda: vtext(80, 26, 'CHAIN'))
	add(895, 'lgap', lambda: vtext(80, 26, 'GAPS'))
	add(896, 'lbest', lambda: vtext(64, 26, 'BEST'))
	add(892, 'lscore', lambda: vtext(64, 26, 'SCORE'))
	add(870, 'starfull', lambda: vstar(80, (255, 215, 40)))
	add(871, 'starempty', lambda: vstar(80, (95, 95, 110)))
	pb = 150, 64
	add(868, 'retry', lambda: plate(*pb, BUTTON, 'RETRY'))
	add(869, 'next', lambda: plate(*pb, BUTTON, 'NEXT'))
	add(867, 'passlevels', lambda: plate(*pb, BUTTON, 'LEVELS'))
	add(866, 'passpress', lambda: plate(*pb, PRESSED, border=(120, 80, 0)))
	digits(872, 13, 20)   # CCPass.cSmallNumSprite, 16 apart
	digits(882, 16, 26)   # CCPass.cBigNumSprite, 18 apart
	digits(899, 20, 30)   # level number, 23 apart
	digits(922, 44, 64)   # CCScoreDisplay.cBigNumSprite (fail progress), 48 apart
	add(932, 'percent', lambda: vtext(44, 64, '%'))

	# rate panel at 240,440, buttons at x 130
	add(1073, 'ratepanel', lambda: panel(400, 320, 'RATE'))
	rb = 96, 56
	add(1075, 'later', lambda: plate(*rb, BUTTON, 'LATER'))
	add(1076, 'rate', lambda: plate(*rb, BUTTON, 'RATE'))
	add(1077, 'never', lambda: plate(*rb, BUTTON, 'NEVER'))
	add(1074, 'ratepress', lambda: plate(*rb, PRESSED, border=(120, 80, 0)))


def card(fill, word):
	img, d = new(300, 240)
	d.rounded_rectangle((0, 0, 299, 239), radius=20, fill=rgba(fill), outline=WHITE, width=4)
	if word:
		write(d, (20, 24, 280, 110), word, WHITE, 44, stroke=1)
	return turn(img)


# ---------------------------------------------------------------------------------------------
def pack():
	"""Shelf packing, tallest first, into ATLAS x ATLAS pages; returns key -> (page, x, y)."""
	keys = sorted(REG, key=lambda k: (-REG[k].height, -REG[k].width, k))
	pages, place = [], {}
	for k in keys:
		w, h = REG[k].size
		for p, pg in enumerate(pages):
			if pg['x'] + w <= ATLAS:
				break
			if pg['y'] + pg['h'] + 2 + h <= ATLAS:
				pg['x'], pg['y'], pg['h'] = 0, pg['y'] + pg['h'] + 2, h
				break
		else:
			pages.append({'x': 0, 'y': 0, 'h': h})
			p = len(pages) - 1
		pg = pages[p]
		place[k] = (p, pg['x'], pg['y'])
		pg['x'] += w + 2
	return len(pages), place


def write_act():
	count, place = pack()
	img_dir = os.path.join(ASSETS, 'image')
	os.makedirs(img_dir, exist_ok=True)
	for f in os.listdir(img_dir):
		if re.match(r'atlas\d+\.png$', f):
			os.remove(os.path.join(img_dir, f))
	pages = [Image.new('RGBA', (ATLAS, ATLAS), (0, 0, 0, 0)) for _ in range(count)]
	for k, (p, x, y) in place.items():
		pages[p].paste(REG[k], (x, y))
	for p, pg in enumerate(pages):
		bbox = pg.getbbox()
		w = h = 64
		while w < bbox[2]:
			w *= 2
		while h < bbox[3]:
			h *= 2
		pg = pg.crop((0, 0, w, h)).quantize(colors=256, method=Image.Quantize.FASTOCTREE)
		pg.save(os.path.join(img_dir, 'atlas%d.png' % p), optimize=True)
	per_page = [[] for _ in range(count)]
	for i in sorted(SPR):
		per_page[place[SPR[i][0]][0]].append(i)
	heads = 4
	records = heads + 72 * count
	out = struct.pack('<HH', count, heads)
	body = b''
	for p in range(count):
		name = ('atlas%d.png' % p).encode('ascii')
		out += struct.pack('<II', len(per_page[p]), records + len(body)) + name.ljust(64, b'\0')
		for i in per_page[p]:
			key, ox, oy, hl, hr, hu, hd = SPR[i]
			_, x, y = place[key]
			w, h = REG[key].size
			body += struct.pack('<5H8h', i, x, y, x + w, y + h, ox, oy, hl, hr, hu, hd, 0, 0)
	with open(os.path.join(img_dir, 'sprite.act'), 'wb') as f:
		f.write(out + body)
	return count


# ---------------------------------------------------------------------------------------------
# bg/*.tex: 480x800 pictures, drawn in the player's view (800x480) and turned
def picture(name, bg, title=None, lines=None):
	img = Image.new('RGB', (800, 480), bg)
	d = ImageDraw.Draw(img)
	d.fontmode = '1'  # no smoothing: three colours compress to about a kilobyte
	fg = lighter(bg, 0.25)
	if title:
		write(d, (200, 150, 600, 330), title, fg, 90)
	for box, text, size in lines or []:
		d.multiline_text(box, text, font=font(size), fill=(225, 225, 235), spacing=8)
	img = turn(img).quantize(colors=4)
	img.save(os.path.join(ASSETS, 'bg', name), format='PNG', optimize=True)


def write_pictures():
	os.makedirs(os.path.join(ASSETS, 'bg'), exist_ok=True)
	picture('scr_logo.tex', (25, 25, 35), 'LOGO')
	picture('scr_menu.tex', (30, 55, 85), None, [((300, 40), 'MENU', 56)])
	picture('scr_stage.tex', (35, 40, 65))
	picture('scr_help.tex', (25, 45, 65), None, [((360, 25), 'HELP', 40)])
	# the level that shows each picture, from CCGameScene.cLevel
	src = os.path.join(ROOT, 'src/main/java/com/game/MarbleSaga/Game/CCGameScene.java')
	shown = {}
	with open(src, encoding='utf-8') as f:
		for level, name in enumerate(re.findall(r'"(scr_level\d{3}\.tex)"', f.read())):
			shown[name] = level
	for n in range(1, 109):
		name = 'scr_level%03d.tex' % n
		level = shown.get(name, n - 1)
		picture(name, STAGE[level // 18], 'LEVEL\n%d' % (level + 1))


def write_home_ad():
	"""The 320x480 picture of the stand-in's ad list, with the buttons where the list puts them."""
	folder = os.path.join(ROOT, 'stubs', 'server', 'standin', 'server')
	with open(os.path.join(folder, 'adAll.json'), encoding='utf-8') as f:
		ad = json.load(f)[0]
	img = Image.new('RGB', (320, 480), (70, 40, 110))
	d = ImageDraw.Draw(img)
	for pos, word, fill in (('closepos', 'CLOSE', (200, 60, 60)), ('freepos', 'FREE', (50, 160, 80))):
		box = [int(v) for v in ad[pos].split(',')]
		d.rectangle((box[0], box[1], box[2] - 1, box[3] - 1), fill=fill, outline=WHITE)
		write(d, box, word, WHITE, 20)
	img.save(os.path.join(folder, 'home1.png'), optimize=True)


def main():
	balls()
	game()
	menus()
	pages = write_act()
	write_pictures()
	write_home_ad()
	print('%d sprites, %d regions, %d atlases' % (len(SPR), len(REG), pages))


if __name__ == '__main__':
	main()
