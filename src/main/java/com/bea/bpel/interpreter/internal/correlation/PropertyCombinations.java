/*
 * Works out which sets of correlation properties an incoming message can be matched on, given a
 * collection of correlation definitions. The constructor computes the combinations once:
 * properties of sets with initiate NO are in every combination, and sets with initiate JOIN may be
 * added in any mix. getPropertyCombinations then fills each combination with the message's values
 * and returns them ordered from most properties to fewest, so callers can try the most precise
 * match first.
 */
package com.bea.bpel.interpreter.internal.correlation;

import com.bea.bpel.correlation.MessageProperties;
import com.bea.bpel.interpreter.correlation.CorrelationDefinition;
import com.bea.bpel.interpreter.correlation.CorrelationSetDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Determines the unique combinations of properties used in <correlation> elements with:
 *
 *  - initiate = "no" (properties always required)
 *  - initiate = "join" (correlation sets optionally added in every combination)
 */
class PropertyCombinations {

    /**
     * Orders by descending number of property names. Both sizes are non-negative, so the
     * subtraction cannot overflow, and ties keep their relative order because Collections.sort is
     * stable.
     */
    private static final Comparator<MessageProperties> COMPARATOR = new Comparator<MessageProperties>() {
        public int compare(final MessageProperties properties1, final MessageProperties properties2) {
            return properties2.getPropertyNames().size() - properties1.getPropertyNames().size();
        }
    };

    private final Collection<CorrelationDefinition> correlations;
    private final Set<PropertyCombination> combinations;

    PropertyCombinations(final Collection<CorrelationDefinition> correlations) {
        this.correlations = correlations;
        this.combinations = calculatePropertyCombinations();
    }

    /**
     * Each combination becomes a MessageProperties holding the message's value for every name in
     * it. The LinkedHashSet keeps the sorted order and drops entries equal under
     * MessageProperties.equals, keeping the first.
     */
    Set<MessageProperties> getPropertyCombinations(final MessageProperties messageProperties) {
        /*
         * Sort by most precise comparisons first.
         */
        final List<MessageProperties> combos = new ArrayList<MessageProperties>();
        for (final PropertyCombination propertyCombo : combinations) {
            final Map<QName, String> properties = new HashMap<QName, String>(propertyCombo.size());
            for (final QName propertyName : propertyCombo) {
                properties.put(propertyName, messageProperties.getPropertyValue(propertyName));
            }
            combos.add(new MessageProperties(properties));
        }
        Collections.sort(combos, COMPARATOR);
        return new LinkedHashSet<MessageProperties>(combos);
    }

    /**
     * Example: a NO set with {a} and JOIN sets with {b} and {c} give {a}, {a,b}, {a,c} and
     * {a,b,c}. Initiate values other than NO and JOIN contribute nothing. With no definitions the
     * result is one empty combination. Because the result is a set of sets, combinations with
     * equal property names collapse into one.
     */
    private Set<PropertyCombination> calculatePropertyCombinations() {
        final Set<PropertyCombination> calculatedCombinations = new HashSet<PropertyCombination>();
        final Set<QName> required = new HashSet<QName>();
        final Set<CorrelationSetDefinition> optional = new HashSet<CorrelationSetDefinition>();
        for (CorrelationDefinition correlation : correlations) {
            final CorrelationSetDefinition correlationSetDefinition = correlation.getCorrelationSet();
            if (correlation.getInitiate().equals(CorrelationDefinition.Initiate.NO)) {
                required.addAll(correlationSetDefinition.getProperties());
            } else if (correlation.getInitiate().equals(CorrelationDefinition.Initiate.JOIN)) {
                optional.add(correlationSetDefinition);
            }
        }
        calculatedCombinations.add(new PropertyCombination(required));
        for (final Set<CorrelationSetDefinition> optionalCombo : calculateCorrelationSetCombinations(optional)) {
            // Each combination starts as a fresh copy of the required names, so adding optional
            // names never changes the required set or other combinations.
            final PropertyCombination combination = new PropertyCombination(required);
            for (final CorrelationSetDefinition correlationSet : optionalCombo) {
                for (final QName property : correlationSet.getProperties()) {
                    combination.add(property);
                }
            }
            calculatedCombinations.add(combination);
        }
        return calculatedCombinations;
    }

    private Set<Set<CorrelationSetDefinition>> calculateCorrelationSetCombinations(
                                                                        final Set<CorrelationSetDefinition> correlationSets) {
        // The zero and one cases are answered directly; larger inputs go to the recursive version
        // over an array.
        if (correlationSets.size() == 0) {
            return Collections.emptySet();
        } else if (correlationSets.size() == 1) {
            return Collections.singleton(Collections.singleton(correlationSets.iterator().next()));
        }

        CorrelationSetDefinition[] correlationSetsArray = correlationSets
                .toArray(new CorrelationSetDefinition[correlationSets.size()]);
        return new HashSet<Set<CorrelationSetDefinition>>(
                              calculateCorrelationSetCombinations(correlationSetsArray, 0));
    }

    /**
     * Returns every non-empty subset of the sets from index start onward, 2^n - 1 of them for n
     * sets. Trace for [A, B]: at start 1 the result is [{B}]; at start 0 the loop adds {B, A},
     * then {A} is appended, giving [{B}, {A, B}, {A}].
     */
    private List<Set<CorrelationSetDefinition>> calculateCorrelationSetCombinations(
                                         final CorrelationSetDefinition[] correlationSets, final int start) {
        if (correlationSets.length - start == 0) {
            return new ArrayList<Set<CorrelationSetDefinition>>();
        }
        final CorrelationSetDefinition me = correlationSets[start];

        final List<Set<CorrelationSetDefinition>> calculatedCombinations =
                                      calculateCorrelationSetCombinations(correlationSets, start + 1);
        // The size is captured first because the loop appends to the same list; reading size() on
        // each pass would also visit the new entries and never finish.
        final int size = calculatedCombinations.size();
        for (int i = 0; i < size; i++) {
            final Set<CorrelationSetDefinition> combo = calculatedCombinations.get(i);
            final Set<CorrelationSetDefinition> comboPlusMe = new HashSet<CorrelationSetDefinition>(combo);
            comboPlusMe.add(me);
            calculatedCombinations.add(comboPlusMe);
        }
        calculatedCombinations.add(Collections.singleton(me));
        return calculatedCombinations;
    }

    /**
     * A HashSet of property names, so equality and hashing follow its contents and equal
     * combinations merge in the outer set.
     */
    private static class PropertyCombination extends HashSet<QName> {
        public PropertyCombination(final Collection<? extends QName> c) {
            super(c);
        }
    }

}
