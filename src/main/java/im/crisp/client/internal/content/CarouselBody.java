/*
 * Models a carousel message as a text plus a list of targets. Each target has a title, a
 * description, an optional image and a list of link actions, and the whole tree converts to and
 * from the public CarouselContent. fromExternal walks the external targets and their actions into
 * newly built internal lists, and toContent walks the internal lists back through the nested
 * builders. sample builds a fixed two-target carousel from constant strings, and both of its
 * targets share one single-action list.
 */
package im.crisp.client.internal.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.external.data.message.content.CarouselContent;
import im.crisp.client.external.data.message.content.Content;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * data model equivalent of {@link CarouselContent}
 */
public final class CarouselBody extends MessageBody {

    /**
     * mockup method to view carousel
     *
     * @return mockup carousel message
     */
    public static CarouselBody sample() {
        // Collections.singletonList is immutable, and this same list instance goes to both
        // targets, so the sample actions cannot be added to or removed from.
        List<CarouselTarget.CarouselAction> actions = Collections.singletonList(new CarouselTarget.CarouselAction());
        CarouselTarget target1 =
                new CarouselTarget(
                        "Acme Shears",
                        "https://media.example/crisp/crisp/mockup_carousel_1.jpg",
                        actions
                );
        CarouselTarget target2 =
                new CarouselTarget(
                        "Acme Keys",
                        "https://media.example/crisp/crisp/mockup_carousel_2.gif",
                        actions
                );
        // Arrays.asList returns a fixed-size list, so targets in the sample can be replaced by
        // index but not added or removed.
        return new CarouselBody("Here are 3 other brands that are using our feature", Arrays.asList(target1, target2));
    }

    @NonNull
    @l7.c("targets")
    private List<CarouselTarget> targets;

    @NonNull
    @l7.c("text")
    private String text;

    @NonNull
    public static CarouselBody fromExternal(@NonNull CarouselContent externalCarousel) {
        // The targets and their actions are copied into new lists, so later changes to the
        // external content's lists do not reach this body.
        return new CarouselBody(externalCarousel.getText(), CarouselTarget.fromExternalTargets(externalCarousel.getTargets()));
    }

    private CarouselBody(@NonNull String text, @NonNull List<CarouselTarget> targets) {
        this.text = text;
        this.targets = targets;
    }

    @NonNull
    @Override
    public Content toContent() {
        // Each target becomes a CarouselContent.Target through its builder, with its own actions
        // converted the same way.
        return new CarouselContent(text, CarouselTarget.toExternalTargets(targets));
    }

    @NonNull
    public List<CarouselTarget> getTargets() {
        return targets;
    }

    @NonNull
    public String getText() {
        return text;
    }

    /**
     * One card of the carousel; title, description and actions are required by the external
     * builder, while image may be null and is applied separately.
     */
    public static final class CarouselTarget {

        @l7.c("actions")
        @NonNull
        private List<CarouselAction> actions;

        @l7.c("description")
        @NonNull
        private String description;

        @l7.c("image")
        @Nullable
        private String image;

        @l7.c("title")
        @NonNull
        private String title;

        @NonNull
        public static List<CarouselTarget> fromExternalTargets(@NonNull List<CarouselContent.Target> externalTargets) {
            // The list is pre-sized to the input and filled in iteration order, so the target
            // order is kept.
            final List<CarouselTarget> target = new ArrayList<>(externalTargets.size());
            for (CarouselContent.Target externalTarget : externalTargets) {
                // The external getters go to the private four-argument constructor in the order
                // title, description, image, actions, not to the public one whose second parameter
                // is the image.
                target.add(new CarouselTarget(
                        externalTarget.getTitle(),
                        externalTarget.getDescription(),
                        externalTarget.getImage(),
                        CarouselAction.fromExternalActions(externalTarget.getActions())
                ));
            }
            return target;
        }

        @NonNull
        private static List<CarouselContent.Target> toExternalTargetList(@NonNull List<CarouselTarget> targets) {
            final List<CarouselContent.Target> externalTargets = new ArrayList<>(targets.size());
            for (CarouselTarget target : targets) {
                externalTargets.add(target.toExternal());
            }
            return externalTargets;
        }

        /**
         * The raw type is unchecked, so callers must pass CarouselTarget elements; any other
         * element throws ClassCastException when the loop reaches it.
         */
        public static List toExternalTargets(List targets) {
            return toExternalTargetList(targets);
        }

        /**
         * This public constructor takes title, image, actions and supplies a fixed description
         * before forwarding.
         */
        public CarouselTarget(
                @NonNull String title,
                @NonNull String image,
                @NonNull List<CarouselAction> actions) {
            this(title, "See how they leverage our features to scale globally", image, actions);
        }

        private CarouselTarget(
                @NonNull String title,
                @NonNull String description,
                @Nullable String image,
                @NonNull List<CarouselAction> actions) {
            this.title = title;
            this.description = description;
            this.image = image;
            this.actions = actions;
        }

        @NonNull
        public List<CarouselAction> getActions() {
            return actions;
        }

        @Nullable
        public String getImage() {
            return image;
        }

        @NonNull
        public String getDescription() {
            return description;
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        @NonNull
        private CarouselContent.Target toExternal() {
            // Title, description and the converted actions are the builder's required arguments,
            // and the image, which may be null, is set afterwards.
            return new CarouselContent.Target.Builder(
                    title,
                    description,
                    CarouselAction.toExternalActions(actions)
            )
                    .setImage(image)
                    .build();
        }

        /**
         * A labelled link on a target; both label and url stay plain strings with no URL parsing,
         * unlike the media bodies.
         */
        public static final class CarouselAction {

            @l7.c("label")
            @NonNull
            private String label;

            @l7.c("url")
            @NonNull
            private String url;

            @NonNull
            public static List<CarouselAction> fromExternalActions(@NonNull List<CarouselContent.Target.Action> externalActions) {
                // Actions are copied into a new pre-sized list in the same order as the external
                // list.
                List<CarouselAction> actions = new ArrayList<>(externalActions.size());
                for (CarouselContent.Target.Action externalAction : externalActions) {
                    actions.add(new CarouselAction(
                            externalAction.getLabel(),
                            externalAction.getUrl()
                    ));
                }
                return actions;
            }

            @NonNull
            private static List<CarouselContent.Target.Action> toExternalActionList(@NonNull List<CarouselAction> actions) {
                final List<CarouselContent.Target.Action> externalActions = new ArrayList<>(actions.size());
                for (CarouselAction action : actions) {
                    externalActions.add(action.toExternal());
                }
                return externalActions;
            }

            /**
             * Like toExternalTargets, this is an unchecked entry point that expects CarouselAction
             * elements.
             */
            public static List toExternalActions(List actions) {
                return toExternalActionList(actions);
            }

            /**
             * The no-argument constructor fills in a fixed label and link, which is what sample
             * uses.
             */
            public CarouselAction() {
                this("Whats The Story", "https://crisp.chat/");
            }

            private CarouselAction(
                    @NonNull String label,
                    @NonNull String url) {
                this.label = label;
                this.url = url;
            }

            @NonNull
            public String getLabel() {
                return label;
            }

            @NonNull
            public String getUrl() {
                return url;
            }

            @NonNull
            private CarouselContent.Target.Action toExternal() {
                // The label and url strings go straight to the external Action constructor.
                return new CarouselContent.Target.Action(label, url);
            }
        }

    }
}
