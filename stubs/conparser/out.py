# Stand-in for out.py: "python out.py log2.txt" reads the log of testComparable.sh (a line
# "Test iteration i", then the dev and the test evalb summaries, for each iteration) and prints
# the iteration with the best dev F-measure (the first on a tie) and its test F-measure.
import sys

its = []
with open(sys.argv[1]) as f:
    for line in f:
        line = line.strip()
        if line.startswith('Test iteration'):
            its.append([line.split()[-1]])
        elif line.startswith('Bracketing FMeasure') and its:
            its[-1].append(line.split('=')[1].strip())
best = its[0]
for it in its:
    if float(it[1]) > float(best[1]):
        best = it
sys.stdout.write('Maximum dev FMeasure at iteration %s\nMax dev FMeasure = %s\n'
                 'Test FMeasure at iteration %s\nMax test FMeasure = %s\n'
                 % (best[0], best[1], best[0], best[2]))
