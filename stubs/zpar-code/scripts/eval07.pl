#!/usr/bin/perl
# Stand-in for the CoNLL-07 eval07.pl: "perl eval07.pl -g GOLD -s SYSTEM -q" compares the
# HEAD and DEPREL columns of two 10-column CoNLL files token by token and prints LAS, UAS, LA.
use strict;
use warnings;

my %arg;
while (@ARGV) {
    my $k = shift @ARGV;
    $arg{$k} = $k eq '-q' ? 1 : shift @ARGV;
}

sub tokens {
    open(my $fh, '<', $_[0]) or die "$_[0]: $!\n";
    my @t;
    while (my $line = <$fh>) {
        $line =~ s/\s+$//;
        push @t, [ (split /\t/, $line)[6, 7] ] if $line ne '';
    }
    return @t;
}

my @gold = tokens($arg{'-g'});
my @sys = tokens($arg{'-s'});
my ($las, $uas, $la, $n) = (0, 0, 0, scalar @gold);
for my $i (0 .. $#gold) {
    my $head = $gold[$i][0] eq $sys[$i][0];
    my $label = $gold[$i][1] eq $sys[$i][1];
    $las++ if $head && $label;
    $uas++ if $head;
    $la++ if $label;
}
print sprintf("Labeled   attachment score: %d / %d * 100 = %.2f %%\n", $las, $n, $las / $n * 100)
    . sprintf("Unlabeled attachment score: %d / %d * 100 = %.2f %%\n", $uas, $n, $uas / $n * 100)
    . sprintf("Label accuracy score: %d / %d * 100 = %.2f %%\n", $la, $n, $la / $n * 100);
