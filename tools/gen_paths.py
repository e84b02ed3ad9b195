#!/usr/bin/env python3
# Writes the level path files src/main/assets/path/lvNNN_L.bin (NNN = level 1..108, L = line),
# named in CCLevelData.cTrackData and read by CCBallList.getFromAssets: 8 bytes a point, x then y,
# each a little-endian 16-bit whole part and a 16-bit fraction, points one pixel apart.
# Plain shapes: each line is a meander through the centres of a 48-pixel grid (corners rounded)
# over the 480x800 field, entering from the screen edge, keeping away from the shot point and
# ending at the line's finish position (two lines take one side each). It is folded until it has
# LENGTH points and PAST_INDEX more than the last index its level's depth and no-hit ranges use.
# Reads the numbers from Data/CCLv_NNN.java.
# Run by hand from the project root: python3 tools/gen_paths.py
import math, os, random, re, struct

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
DATA = os.path.join(ROOT, 'src/main/java/com/game/MarbleSaga/Data')
OUT = os.path.join(ROOT, 'src/main/assets/path')
W, H = 480, 800
CELL = 48
MARGIN = 22            # cell centres at least this far inside the screen
SHOT_CLEAR = 66        # cells whose centre is nearer the shot point are not used
LENGTH = (3000, 2000)  # least points a line has on one-line and on two-line levels
PAST_INDEX = 200       # least points past the last depth or no-hit index of the line
DIRS = ((1, 0), (-1, 0), (0, 1), (0, -1))


def level(n):
	s = open(os.path.join(DATA, 'CCLv_%03d.java' % n), encoding='utf-8').read()
	s = re.sub(r'//[^\n]*', '', s)
	s = re.sub(r'/\*.*?\*/', '', s, flags=re.S)
	d = {}
	for m in re.finditer(r'public static final int(?:\s*\[\s*\])*\s+(\w+)(?:\s*\[\s*\])*\s*=\s*(.*?);', s, re.S):
		d[m.group(1)] = eval(m.group(2).replace('new int[2]', '{0,0}').replace('{', '[').replace('}', ']'))
	return d


def max_index(d, line):
	v = [x for j, x in enumerate(d['cBallDepth'][line]) if x != -1 and j % 3 != 2]
	v += [x for x in d['cNoHitPosition'][line] if x != -1]
	return max(v + [0])


def axis(fs, size):
	# grid centres along one axis, shifted so every finish lies within 12 pixels of a centre
	base = fs[0]
	if len(fs) > 1:
		dd = (fs[1] - fs[0]) % CELL
		base += dd // 2 if dd <= CELL // 2 else (dd - CELL) // 2
	c = base - ((base - MARGIN) // CELL) * CELL
	return list(range(c, size - MARGIN + 1, CELL))


def plan(d):
	n = d['cLineNum']
	sx, sy = d['cShotPoint']
	fin = [(d['cFinishPosition'][2 * l], d['cFinishPosition'][2 * l + 1]) for l in range(n)]
	xs = axis([f[0] for f in fin], W)
	ys = axis([f[1] for f in fin], H)
	cols, rows = len(xs), len(ys)
	pos = lambda c: (xs[c[0]], ys[c[1]])
	inside = lambda c: 0 <= c[0] < cols and 0 <= c[1] < rows
	near = lambda c: [(c[0] + dx, c[1] + dy) for dx, dy in DIRS if inside((c[0] + dx, c[1] + dy))]
	cells = [(i, j) for i in range(cols) for j in range(rows)]
	used = set(c for c in cells if math.hypot(pos(c)[0] - sx, pos(c)[1] - sy) < SHOT_CLEAR)
	goal = [min(cells, key=lambda c: math.hypot(pos(c)[0] - f[0], pos(c)[1] - f[1])) for f in fin]

	# two lines share the field: a shared finish splits it along the finish's row or column
	# (its cells before the finish on one side, after it on the other), else the shot point's
	# column or row parts the two finishes
	def region(c):
		x, y = pos(c)
		if n == 1:
			return 0
		(ax, ay), (bx, by) = fin
		if fin[0] == fin[1]:
			k = (y - ay, x - ax) if abs(ax - sx) > abs(ay - sy) else (x - ax, y - ay)
			return 0 if k < (0, 0) else 1
		k = (x - sx) * (bx - ax) if abs(bx - ax) > abs(by - ay) else (y - sy) * (by - ay)
		return 0 if k < 0 else 1
	other = [set(c for c in cells if region(c) != l) for l in range(n)]

	targets = [max(LENGTH[n - 1], max_index(d, l) + PAST_INDEX) for l in range(n)]
	if n == 2 and fin[0] == fin[1] and targets[0] != targets[1] and (len(other[0]) < len(other[1])) != (targets[0] > targets[1]):
		other.reverse()    # the longer line gets the larger side
	# a finish off its cell centre keeps the cell it leans toward empty
	for g, f in zip(goal, fin):
		used.add(g)
		ox, oy = f[0] - pos(g)[0], f[1] - pos(g)[1]
		used |= set(c for c in near(g) if (c[0] - g[0]) * ox + (c[1] - g[1]) * oy > 6)

	def bfs(a, b, blocked):
		prev = {a: None}
		q = [a]
		for c in q:
			if c == b:
				p = []
				while c:
					p.append(c)
					c = prev[c]
				return p[::-1]
			for e in near(c):
				if e not in blocked and e not in prev:
					prev[e] = c
					q.append(e)
		return None

	def points(p, l):
		st = pos(p[0])
		side = min(((st[0], (0, st[1])), (W - st[0], (W, st[1])), (st[1], (st[0], 0)), (H - st[1], (st[0], H))))[1]
		return [side] + [pos(c) for c in p] + [fin[l]]

	out = []
	for l in range(n):
		for pred in sorted(near(goal[l]), key=lambda c: -math.hypot(pos(c)[0] - sx, pos(c)[1] - sy)):
			blocked = (used | other[l]) - {pred}
			if pred in other[l] or pred in goal:
				continue
			edge = [c for c in cells if (c[0] in (0, cols - 1) or c[1] in (0, rows - 1)) and c not in blocked]
			starts = sorted((p for p in (bfs(c, pred, blocked) for c in edge) if p), key=len, reverse=True)
			for k in range(2 * len(starts)):
				# start from each edge cell in turn, farthest first, then fold the line until it is long enough
				p = list(starts[k % len(starts)])
				rnd = random.Random(k)
				while length(smooth(points(p, l))) < targets[l]:
					taken = blocked | set(p)
					free = lambda c: sum(1 for e in near(c) if e not in taken)
					cand = []
					for i in range(len(p) - 1):
						dx, dy = p[i + 1][0] - p[i][0], p[i + 1][1] - p[i][1]
						for nx, ny in ((dy, dx), (-dy, -dx)):
							a, b = (p[i][0] + nx, p[i][1] + ny), (p[i + 1][0] + nx, p[i + 1][1] + ny)
							if inside(a) and inside(b) and a not in taken and b not in taken:
								cand.append((free(a) + free(b), i, a, b))
					if not cand:
						# no room to fold: take the shortest way round through free cells instead
						for i in range(len(p) - 1):
							for a in near(p[i]):
								for b in near(p[i + 1]):
									if a != b and a not in taken and b not in taken:
										r = bfs(a, b, taken)
										if r:
											cand.append((len(r), i, r))
						if not cand:
							break
						least = min(cand)[0]
						f, i, r = rnd.choice([c for c in cand if c[0] == least])
						p[i + 1:i + 1] = r
						continue
					# fold into the tightest free corner first, so the free space stays in one piece
					least = min(cand)[0]
					f, i, a, b = rnd.choice([c for c in cand if c[0] == least])
					p[i + 1:i + 1] = [a, b]
				else:
					out.append(resample(smooth(points(p, l))))
					break
			if len(out) > l:
				break
		else:
			return None
	return out


def smooth(pts):
	# rounds each corner with an arc of radius up to half a cell
	out = [pts[0]]
	for k in range(1, len(pts) - 1):
		a, v, b = pts[k - 1], pts[k], pts[k + 1]
		u = (v[0] - a[0], v[1] - a[1]); lu = math.hypot(*u)
		w = (b[0] - v[0], b[1] - v[1]); lw = math.hypot(*w)
		u = (u[0] / lu, u[1] / lu); w = (w[0] / lw, w[1] / lw)
		turn = math.atan2(u[0] * w[1] - u[1] * w[0], u[0] * w[0] + u[1] * w[1])
		if abs(turn) < 1e-6:
			out.append(v)
			continue
		t = min(CELL / 2 * math.tan(abs(turn) / 2), lu / 2, lw / 2)
		r = t / math.tan(abs(turn) / 2)
		p0 = (v[0] - u[0] * t, v[1] - u[1] * t)
		sg = 1 if turn > 0 else -1
		cx, cy = p0[0] - sg * u[1] * r, p0[1] + sg * u[0] * r
		a0 = math.atan2(p0[1] - cy, p0[0] - cx)
		steps = max(2, int(abs(turn) * r * 4))
		for s in range(steps + 1):
			ang = a0 + turn * s / steps
			out.append((cx + r * math.cos(ang), cy + r * math.sin(ang)))
	out.append(pts[-1])
	return out


def length(pts):
	return sum(math.hypot(pts[k + 1][0] - pts[k][0], pts[k + 1][1] - pts[k][1]) for k in range(len(pts) - 1))


def resample(pts):
	total = length(pts)
	n = int(round(total))
	out, k, acc = [], 0, 0.0
	for s in range(n + 1):
		want = total * s / n
		while k < len(pts) - 2 and acc + math.hypot(pts[k + 1][0] - pts[k][0], pts[k + 1][1] - pts[k][1]) < want:
			acc += math.hypot(pts[k + 1][0] - pts[k][0], pts[k + 1][1] - pts[k][1])
			k += 1
		seg = math.hypot(pts[k + 1][0] - pts[k][0], pts[k + 1][1] - pts[k][1])
		f = min(1.0, (want - acc) / seg) if seg else 0.0
		out.append((pts[k][0] + (pts[k + 1][0] - pts[k][0]) * f, pts[k][1] + (pts[k + 1][1] - pts[k][1]) * f))
	out[-1] = pts[-1]
	return out


def fixed(v):
	v = int(round(v * 65536))
	return struct.pack('<HH', v >> 16, v & 0xffff)


def main():
	os.makedirs(OUT, exist_ok=True)
	for lv in range(1, 109):
		d = level(lv)
		lines = plan(d)
		if lines is None:
			raise SystemExit('no path for level %d' % lv)
		for line, pts in enumerate(lines):
			with open(os.path.join(OUT, 'lv%03d_%d.bin' % (lv, line)), 'wb') as f:
				for x, y in pts:
					f.write(fixed(x) + fixed(y))


if __name__ == '__main__':
	main()
