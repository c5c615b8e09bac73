# Stand-in for ZPar's parsers: code shared by the train, parser and conparser scripts.
# A model is a JSON file of counts, kept in first-seen order: "counts" holds [[key, target], n]
# and "roots" holds [label, n]. A key is the list of the enabled template values of a token.
import json
import os


def templates(script):
    # The enabled templates of features.txt next to the script; '#' switches a line off.
    with open(os.path.join(os.path.dirname(os.path.abspath(script)), 'features.txt')) as f:
        return [l.strip() for l in f if l.strip() and not l.strip().startswith('#')]


def key(words, tags, i, temps):
    v = {'word': words[i], 'tag': tags[i],
         'prev_tag': tags[i - 1] if i > 0 else '<s>',
         'next_tag': tags[i + 1] if i + 1 < len(tags) else '</s>'}
    return [v[t] for t in temps]


def load(path):
    if not os.path.exists(path):
        return {'templates': [], 'counts': [], 'roots': []}
    with open(path) as f:
        return json.load(f)


def train(path, temps, items, roots=()):
    # Adds one pass: each [key, target] of items and each root label counts once more.
    m = load(path)
    m['templates'] = temps
    for name, new in (('counts', items), ('roots', roots)):
        index = dict((json.dumps(e[0]), e) for e in m[name])
        for x in new:
            e = index.get(json.dumps(x))
            if e is None:
                e = index[json.dumps(x)] = [x, 0]
                m[name].append(e)
            e[1] += 1
    with open(path, 'w') as f:
        json.dump(m, f)


def best(pairs):
    # Most frequent target of (target, n) pairs; a tie goes to the one seen first.
    total = {}
    for t, n in pairs:
        total[json.dumps(t)] = total.get(json.dumps(t), 0) + n
    return json.loads(max(total, key=total.get))


def predict(m, words, tags):
    # One target per token: the best one for its key, or the best overall for an unseen key.
    out = []
    for i in range(len(words)):
        k = key(words, tags, i, m['templates'])
        pairs = [(kt[1], n) for kt, n in m['counts'] if kt[0] == k]
        out.append(best(pairs or [(kt[1], n) for kt, n in m['counts']]))
    return out


def tagged(path):
    # Sentences of "word/TAG" tokens, one a line, as (words, tags).
    sents = []
    with open(path) as f:
        for line in f:
            toks = [t.rsplit('/', 1) for t in line.split()]
            if toks:
                sents.append(([w for w, t in toks], [t for w, t in toks]))
    return sents


def dep_sentences(path):
    # Blocks of "word tag head label" rows separated by blank lines.
    sents, cur = [], []
    with open(path) as f:
        for line in f:
            if line.strip():
                cur.append(line.split())
            elif cur:
                sents.append(cur)
                cur = []
    if cur:
        sents.append(cur)
    return sents


def tree(s):
    # "(S (NP (DT The) (NN dog)))" -> ['S', [['NP', [['DT', ['The']], ['NN', ['dog']]]]]]
    toks = s.replace('(', ' ( ').replace(')', ' ) ').split()[::-1]

    def node():
        toks.pop()
        label, kids = toks.pop(), []
        while toks[-1] != ')':
            kids.append(node() if toks[-1] == '(' else toks.pop())
        toks.pop()
        return [label, kids]
    return node()


def leaves(t, out):
    # (word, tag, label of the phrase above the tag node) for each word, left to right.
    for k in t[1]:
        if len(k[1]) == 1 and not isinstance(k[1][0], list):
            out.append((k[1][0], k[0], t[0]))
        else:
            leaves(k, out)
    return out
